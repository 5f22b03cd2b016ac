/*
 * Converts the outline screen's arguments between a Bundle and a typed value. toBundle stores
 * publication and locatorIntent as Parcelable or Serializable depending on which interface their
 * class implements, and throws for a publication that is neither. fromBundle demands the bookId,
 * publication and contents keys, throwing IllegalArgumentException when any is missing or when
 * bookId or publication is null. It falls back to the constructor defaults for title, isRight and
 * locatorIntent.
 */
package com.elsavik.ui.product.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/**
 * Data-class equality compares contents by array reference, so two instances with equal links
 * differ unless they share one array.
 */
data class EpubOutlineFragmentArgs(
  val bookId: String,
  val publication: Publication,
  val contents: Array<Link>?,
  val title: String? = "\"\"",
  val isRight: Boolean = true,
  val locatorIntent: Intent? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("bookId", this.bookId)
    // Parcelable is checked first, so a class implementing both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Publication::class.java)) {
      result.putParcelable("publication", this.publication as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Publication::class.java)) {
      result.putSerializable("publication", this.publication as Serializable)
    } else {
      throw UnsupportedOperationException(Publication::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null contents is still stored under its key, so fromBundle returns null for it instead of
    // throwing.
    result.putParcelableArray("contents", this.contents)
    result.putString("title", this.title)
    result.putBoolean("isRight", this.isRight)
    // Intent is Parcelable, so this branch runs; a null locatorIntent is stored under the key and
    // read back as null.
    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putParcelable("locatorIntent", this.locatorIntent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putSerializable("locatorIntent", this.locatorIntent as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EpubOutlineFragmentArgs {
      var __bookId : String? = null
      // Set before reading so that Parcelable values such as the publication and links can be
      // rebuilt with this app's classes.
      bundle.setClassLoader(EpubOutlineFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("bookId")) {
        __bookId = bundle.getString("bookId")
      } else {
        throw IllegalArgumentException("Required argument \"bookId\" is missing and does not have an android:defaultValue")
      }
      if (__bookId == null) {
        throw IllegalArgumentException("Argument \"bookId\" is marked as non-null but was passed a null value.")
      }
      val __publication : Publication?
      if (bundle.containsKey("publication")) {
        if (Parcelable::class.java.isAssignableFrom(Publication::class.java) ||
            Serializable::class.java.isAssignableFrom(Publication::class.java)) {
          // A stored value of another type fails the cast with ClassCastException rather than with
          // the argument errors below.
          __publication = bundle.get("publication") as Publication?
        } else {
          throw UnsupportedOperationException(Publication::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__publication == null) {
          throw IllegalArgumentException("Argument \"publication\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"publication\" is missing and does not have an android:defaultValue")
      }

      val __contents: Array<Link>?
      if (bundle.containsKey("contents")) {
        val contentsBundle =
          bundle.getParcelableArray("contents")
        // Each element is cast to Link, and any other element throws ClassCastException.
        __contents = contentsBundle?.map {
          it as Link
        }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"contents\" is missing and does not have an android:defaultValue")
      }

      val __title: String?
      if (bundle.containsKey("title")) {
        // A present but null title stays null; only a missing key gets the default.
        __title = bundle.getString("title")
      } else {
        __title = "\"\""
      }

      val __isRight: Boolean
      if (bundle.containsKey("isRight")) {
        __isRight = bundle.getBoolean("isRight")
      } else {
        __isRight = true
      }

      val __locatorIntent: Intent?
      if (bundle.containsKey("locatorIntent")) {
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
          Serializable::class.java.isAssignableFrom(Intent::class.java)
        ) {
          __locatorIntent = bundle.get("locatorIntent") as Intent?
        } else {
          throw UnsupportedOperationException(
            Intent::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
          )
        }
      } else {
        __locatorIntent = null
      }
      return EpubOutlineFragmentArgs(__bookId, __publication, __contents, __title, __isRight, __locatorIntent)

    }
  }
}
