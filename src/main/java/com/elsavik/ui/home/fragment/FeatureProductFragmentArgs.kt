/*
 * Holds the two required string arguments for the feature product screen, listId and listTitle,
 * and moves them to and from a Bundle under those keys. fromBundle throws IllegalArgumentException
 * when a key is missing or holds null, so a built instance always has non-null values.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeatureProductFragmentArgs(
  val listId: String,
  val listTitle: String
) : NavArgs {
  /**
   * Writes the same keys that fromBundle reads, so a round trip gives back an equal instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("listId", this.listId)
    result.putString("listTitle", this.listTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FeatureProductFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = FeatureProductFragmentArgs::class.java.classLoader
      // containsKey separates a missing key from a key stored with a null value; both cases throw,
      // but with different messages.
      val __listId : String?
      if (bundle.containsKey("listId")) {
        __listId = bundle.getString("listId")
        if (__listId == null) {
          throw IllegalArgumentException("Argument \"listId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listId\" is missing and does not have an android:defaultValue")
      }
      val __listTitle : String?
      if (bundle.containsKey("listTitle")) {
        __listTitle = bundle.getString("listTitle")
        if (__listTitle == null) {
          throw IllegalArgumentException("Argument \"listTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listTitle\" is missing and does not have an android:defaultValue")
      }
      return FeatureProductFragmentArgs(__listId, __listTitle)
    }
  }
}
