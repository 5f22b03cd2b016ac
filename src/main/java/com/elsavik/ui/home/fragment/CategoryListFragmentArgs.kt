/*
 * Holds the typed navigation arguments of the category list: a required Category array and a
 * required type string, stored under the keys "categories" and "type". fromBundle rejects a
 * missing key or a null value with IllegalArgumentException, so every instance it returns has
 * both.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.elsavik.model.Category

/**
 * As a data class holding an Array, equals and hashCode compare categories by identity, not by
 * content.
 */
data class CategoryListFragmentArgs(
  val categories: Array<Category>,
  val type: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("categories", this.categories)
    result.putString("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryListFragmentArgs {
      // Lets the bundle unmarshal Category parcelables with the app's class loader.
      bundle.setClassLoader(CategoryListFragmentArgs::class.java.classLoader)
      val __categories : Array<Category>
      if (bundle.containsKey("categories")) {
        // Each element is cast to Category; an element of any other type throws
        // ClassCastException.
        val categories = bundle.getParcelableArray("categories")?.map { it as Category }?.toTypedArray() 
            ?: throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
        __categories = categories
      } else {
        throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
      }
      val __type : String
      if (bundle.containsKey("type")) {
        val type = bundle.getString("type")
        if (type != null) {
          __type = type
        } else {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return CategoryListFragmentArgs(__categories, __type)
    }
  }
}
