/*
 * Builds the NavDirections for the three actions out of the category list: to the subcategory
 * screen, to the book landing page and to the audio landing page. Each private data class pairs an
 * action id with a Bundle that is rebuilt on every read of arguments. The companion's factory
 * functions are the only way to create them. The book and audio actions take the same arguments
 * (bookId, link, isSimilar) and differ only in their action id.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Category
import java.io.Serializable

/**
 * A private constructor with no members outside the companion, so the class is never instantiated.
 */
class CategoryListFragmentDirections private constructor() {
  private data class ActionCategoryListFragmentToSubCategoryFragment(
    val subCategories: Array<Category>? = null,
    val category: Category,
    val type: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_categoryListFragment_to_subCategoryFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      // A null subCategories is still written, so the key is present with a null value.
      result.putParcelableArray("subCategories", this.subCategories)
      // The choice happens at runtime on each read: Parcelable wins when Category implements both,
      // and neither type makes the read throw, not the construction.
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      } else {
        throw UnsupportedOperationException(Category::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Defaults to "" when the caller passes no type.
      result.putString("type", this.type)
      return result
    }
  }

  private data class ActionCategoryListFragmentToBookLandFragment2(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_categoryListFragment_to_bookLandFragment2

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Null values are stored as null strings under their keys; for example, the fragment's
      // product tap passes only bookId, so link is null and isSimilar is false.
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionCategoryListFragmentToAudioLandFragment(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_categoryListFragment_to_audioLandFragment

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
     * Only category is required; the other arguments default to null and "".
     */
    fun actionCategoryListFragmentToSubCategoryFragment(
      subCategories: Array<Category>? = null,
      category: Category,
      type: String = ""
    ): NavDirections = ActionCategoryListFragmentToSubCategoryFragment(subCategories, category,
        type)

    fun actionCategoryListFragmentToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionCategoryListFragmentToBookLandFragment2(bookId, link, isSimilar)

    fun actionCategoryListFragmentToAudioLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionCategoryListFragmentToAudioLandFragment(bookId, link, isSimilar)
  }
}
