/*
 * Holds the single required Intent argument and converts it to and from a Bundle under the key
 * "Intent". toBundle writes it and fromBundle reads and checks it, so both must keep the same key.
 */
package com.elsavik.ui.product.fragment.epub

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EpubFragmentArgs(
  public val Intent: Intent
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so the Serializable branch is used only when the type is not
    // Parcelable; android.content.Intent implements Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putParcelable("Intent", this.Intent as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putSerializable("Intent", this.Intent as Serializable)
    } else {
      throw UnsupportedOperationException(Intent::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EpubFragmentArgs {
      // Setting the class loader lets the stored Parcelable be unmarshalled with this app's
      // classes.
      bundle.setClassLoader(EpubFragmentArgs::class.java.classLoader)
      val __intent : Intent?
      if (bundle.containsKey("Intent")) {
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
            Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          // The key may be present with a null value, so the null check below is still needed.
          __intent = bundle.get("Intent") as Intent?
        } else {
          throw UnsupportedOperationException(Intent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__intent == null) {
          throw IllegalArgumentException("Argument \"Intent\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a null value are both rejected, so a valid instance always holds an
        // Intent.
        throw IllegalArgumentException("Required argument \"Intent\" is missing and does not have an android:defaultValue")
      }
      return EpubFragmentArgs(__intent)
    }
  }
}
