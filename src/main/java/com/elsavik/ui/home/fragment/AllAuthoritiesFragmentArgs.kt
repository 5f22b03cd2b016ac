/*
 * Carries the two required arguments for the authorities screen and converts them to and from a
 * Bundle under the keys "homeList" and "type". toBundle checks at runtime whether HomeList is
 * Parcelable or Serializable to pick the storage form. fromBundle reads the values back and throws
 * when either key is missing or holds null, so both keys must match between the two methods.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.HomeList
import java.io.Serializable

data class AllAuthoritiesFragmentArgs(
  val homeList: HomeList,
  val type: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a HomeList that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(HomeList::class.java)) {
      result.putParcelable("homeList", this.homeList as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HomeList::class.java)) {
      result.putSerializable("homeList", this.homeList as Serializable)
    } else {
      throw UnsupportedOperationException(HomeList::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AllAuthoritiesFragmentArgs {
      // Sets the class loader so the bundle can create HomeList instances when it unparcels the
      // stored value.
      bundle.setClassLoader(AllAuthoritiesFragmentArgs::class.java.classLoader)
      val __homeList : HomeList?
      if (bundle.containsKey("homeList")) {
        if (Parcelable::class.java.isAssignableFrom(HomeList::class.java) ||
            Serializable::class.java.isAssignableFrom(HomeList::class.java)) {
          // bundle.get returns whatever was stored under either form, and the cast restores the
          // HomeList type.
          __homeList = bundle.get("homeList") as HomeList?
        } else {
          throw UnsupportedOperationException(HomeList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected in the same way as a missing key.
        if (__homeList == null) {
          throw IllegalArgumentException("""Argument "homeList" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"homeList\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        // getString returns null for a stored null, which the check below turns into an exception.
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("""Argument "type" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return AllAuthoritiesFragmentArgs(__homeList, __type)
    }
  }
}
