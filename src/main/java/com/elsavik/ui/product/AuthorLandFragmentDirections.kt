/*
 * Builds the three navigation actions that leave the author screen, to the book, audio and video
 * screens. Each companion function wraps its arguments in a private data class. That class's
 * actionId picks the destination, and its arguments getter writes the values into a new Bundle on
 * every read. All three arguments are optional: bookId and link default to null and isSimilar to
 * false.
 */
package com.elsavik.ui.product

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elsavik.R

/**
 * The actions take the same three arguments under the same keys. The keys must match what the
 * book, audio and video destinations read.
 */
class AuthorLandFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with equal arguments compare equal.
   */
  private data class ActionAuthorLandFragmentToBookLandFragment2(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_authorLandFragment_to_bookLandFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null bookId or link is still written, so the key is present with a null value rather
      // than absent.
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionAuthorLandFragmentToAudioLandFragment(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    /**
     * Only the action id differs from the book action; the arguments are packed the same way.
     */
    override val actionId: Int = R.id.action_authorLandFragment_to_audioLandFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionAuthorLandFragmentToVideoLandFragment(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_authorLandFragment_to_videoLandFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  companion object {
    /**
     * Returns the NavDirections interface so callers cannot see the private action classes.
     */
    fun actionAuthorLandFragmentToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionAuthorLandFragmentToBookLandFragment2(bookId, link, isSimilar)

    fun actionAuthorLandFragmentToAudioLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionAuthorLandFragmentToAudioLandFragment(bookId, link, isSimilar)

    fun actionAuthorLandFragmentToVideoLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionAuthorLandFragmentToVideoLandFragment(bookId, link, isSimilar)
  }
}
