/*
 * Builds the navigation action from the EPUB screen to its outline screen and packs its arguments
 * into a Bundle. Callers use the companion factory, and the receiving screen must read the same
 * keys.
 */
package com.elsavik.ui.product.fragment.epub

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import java.io.Serializable
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/**
 * The private constructor leaves the companion factory as the only way to get these directions.
 */
class EpubFragmentDirections private constructor() {
  private data class ActionEpubFragmentToEpubOutlineFragment(
    public val bookId: String,
    public val publication: Publication,
    public val contents: Array<Link>?,
    public val title: String? = "\"\"",
    public val isRight: Boolean = true,
    public val locatorIntent: Intent? = null
  ) : NavDirections {
    /**
     * This id must match an action in the navigation graph, or navigating with these directions
     * fails.
     */
    public override val actionId: Int = R.id.action_epubFragment_to_epubOutlineFragment

    /**
     * A new Bundle is built on each read, so later reads reflect the same immutable values.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        if (Parcelable::class.java.isAssignableFrom(Publication::class.java)) {
          result.putParcelable("publication", this.publication as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Publication::class.java)) {
          result.putSerializable("publication", this.publication as Serializable)
        } else {
          throw UnsupportedOperationException(Publication::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null contents array is stored as null under the key.
        result.putParcelableArray("contents", this.contents as Array<Parcelable>?)
        result.putString("title", this.title)
        result.putBoolean("isRight", this.isRight)
        // With no else branch, the locatorIntent key is simply left out if Intent is neither
        // Parcelable nor Serializable; a null value is stored as null.
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putParcelable("locatorIntent", this.locatorIntent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putSerializable("locatorIntent", this.locatorIntent as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Defaults match those of the data class, so omitted arguments give the same bundle values.
     */
    public fun actionEpubFragmentToEpubOutlineFragment(
      bookId: String,
      publication: Publication,
      contents: Array<Link>?,
      title: String? = "\"\"",
      isRight: Boolean = true,
      locatorIntent: Intent? = null
    ): NavDirections = ActionEpubFragmentToEpubOutlineFragment(bookId, publication, contents, title,
        isRight, locatorIntent)
  }
}
