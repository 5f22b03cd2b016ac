/*
 * Converts the search screen's navigation arguments to and from a Bundle. toBundle writes an
 * optional attribute and an optional filter array under fixed keys, and fromBundle reads them back
 * with the same keys. Any key missing from the bundle comes back as null.
 */
package com.elsavik.ui.search.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.network.product.FilterAttribute
import java.io.Serializable

data class SearchFragmentArgs(
  val specificAttribute: ProductObjectAttribute? = null,
  val filters: Array<FilterAttribute>? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The attribute is stored as Parcelable if its class implements it, otherwise as Serializable;
    // if it is neither, nothing is written and fromBundle later yields null.
    if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
      result.putParcelable("specificAttribute", this.specificAttribute as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
      result.putSerializable("specificAttribute", this.specificAttribute as Serializable?)
    }
    result.putParcelableArray("filters", this.filters as Array<out Parcelable>?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // The class loader is set so that the app's own Parcelable classes can be unmarshalled from
      // this bundle.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __specificAttribute : ProductObjectAttribute?
      if (bundle.containsKey("specificAttribute")) {
        if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
          __specificAttribute = bundle.get("specificAttribute") as ProductObjectAttribute?
        } else {
          // Reached only when the key is present but the class is neither Parcelable nor
          // Serializable.
          throw UnsupportedOperationException(ProductObjectAttribute::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __specificAttribute = null
      }
      val __filters : Array<FilterAttribute>?
      if (bundle.containsKey("filters")) {
        // Each element is cast back to FilterAttribute, so an element of another type throws
        // ClassCastException; a stored null array stays null.
        __filters =
            bundle.getParcelableArray("filters")?.map { it as FilterAttribute
            }?.toTypedArray()
      } else {
        __filters = null
      }
      return SearchFragmentArgs(__specificAttribute, __filters)
    }
  }
}
