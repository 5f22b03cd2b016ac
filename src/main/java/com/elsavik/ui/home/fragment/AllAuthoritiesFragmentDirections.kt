/*
 * Builds the navigation directions from the authorities grid to the author landing screen,
 * carrying a ProductObjectAttribute under the key "saProduct". The class and the action type are
 * private, so callers can only get the action through the companion factory, which exposes it as
 * plain NavDirections.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.ProductObjectAttribute
import java.io.Serializable

class AllAuthoritiesFragmentDirections private constructor() {
  private data class ActionAllAuthoritiesFragmentToAuthorLandFragment(
    val saProduct: ProductObjectAttribute
  ) : NavDirections {
    /**
     * Names the navigation action that the navigate call resolves against the current destination.
     */
    override val actionId: Int = R.id.action_allAuthoritiesFragment_to_authorLandFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Same runtime choice as elsewhere: Parcelable wins over Serializable, and an attribute type
      // that implements neither throws when the arguments are read.
      if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
        result.putParcelable("saProduct", this.saProduct as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
        result.putSerializable("saProduct", this.saProduct as Serializable)
      } else {
        throw UnsupportedOperationException(ProductObjectAttribute::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionAllAuthoritiesFragmentToAuthorLandFragment(saProduct: ProductObjectAttribute):
        NavDirections = ActionAllAuthoritiesFragmentToAuthorLandFragment(saProduct)
  }
}
