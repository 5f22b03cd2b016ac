/*
 * Builds the NavDirections for the two actions that leave the wish list, one to the product
 * landing graph and one to the audio landing graph. The data classes are private and the outer
 * constructor is private, so callers get instances only through the companion factories. Each
 * returned object pairs an action id with a Bundle of its arguments.
 */
package com.elsavik.ui.library.frament

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elsavik.R

class WishListFragmentDirections private constructor() {
  private data class ActionWishListFragmentToProductLandNav(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_wishListFragment_to_product_land_nav

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, and it holds all three keys even when bookId or
        // link is null.
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  private data class ActionWishListFragmentToAudioLandNav(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_wishListFragment_to_audio_land_nav

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  companion object {
    fun actionWishListFragmentToProductLandNav(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionWishListFragmentToProductLandNav(bookId, link, isSimilar)

    fun actionWishListFragmentToAudioLandNav(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionWishListFragmentToAudioLandNav(bookId, link, isSimilar)
  }
}
