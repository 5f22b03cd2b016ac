/*
 * Builds the navigation actions from the feature product screen to two destinations, one for books
 * and one for audio. Both carry the same optional arguments, bookId and link defaulting to null
 * and isSimilar defaulting to false, and differ only in their action id. The private constructor
 * and private data classes mean callers can get these objects only through the companion
 * factories, typed as NavDirections.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elsavik.R

class FeatureProductFragmentDirections private constructor() {
  private data class ActionFeatureProductFragmentToBookLandFragment2(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_featureProductFragment_to_bookLandFragment2

    /**
     * A fresh Bundle is built on each access, and a null bookId or link is still written under its
     * key.
     */
    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putString("bookId", this.bookId)
          result.putString("link", this.link)
          result.putBoolean("isSimilar", this.isSimilar)
          return result
      }
  }

  private data class ActionFeatureProductFragmentToAudioLandFragment(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_featureProductFragment_to_audioLandFragment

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
    /**
     * For example, calling this with bookId "42" alone gives a bundle with bookId "42", link null
     * and isSimilar false.
     */
    fun actionFeatureProductFragmentToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionFeatureProductFragmentToBookLandFragment2(bookId, link, isSimilar)

    fun actionFeatureProductFragmentToAudioLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionFeatureProductFragmentToAudioLandFragment(bookId, link, isSimilar)
  }
}
