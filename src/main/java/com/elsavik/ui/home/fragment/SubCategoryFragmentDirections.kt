/*
 * Builds the navigation actions that lead away from the sub-category screen: one back to the same
 * screen with new category arguments, and one each to the book and audio landing screens. Each
 * action is a private data class that pairs a fixed action id from R.id with a Bundle. That Bundle
 * is built fresh every time arguments is read. Callers reach these actions only through the
 * companion factory methods, which return the NavDirections interface and keep the concrete types
 * hidden. The self action writes the same keys as SubCategoryFragmentArgs.toBundle, so
 * SubCategoryFragmentArgs.fromBundle can read them back on arrival.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Category
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and only its companion object is
 * used.
 */
class SubCategoryFragmentDirections private constructor() {
    /**
     * Navigates to this same destination. Its fields match SubCategoryFragmentArgs one for one,
     * including their defaults.
     */
    private data class ActionSubCategoryFragmentSelf(
        val subCategories: Array<Category>? = null,
        val category: Category,
        val type: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_subCategoryFragment_self

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("subCategories", this.subCategories as Array<Parcelable>?)
                // Uses the same Parcelable-before-Serializable choice as
                // SubCategoryFragmentArgs.toBundle and throws if Category supports neither.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putParcelable("category", this.category as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putSerializable("category", this.category as Serializable)
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("type", this.type)
                return result
            }
    }

    private data class ActionSubCategoryFragmentToBookLandFragment2(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_subCategoryFragment_to_bookLandFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null bookId or link is still written as a key that holds null, so all three
                // keys are always present in the bundle.
                result.putString("bookId", this.bookId)
                result.putString("link", this.link)
                result.putBoolean("isSimilar", this.isSimilar)
                return result
            }
    }

    /**
     * Takes the same arguments and writes the same keys as the book action. Only the action id
     * differs.
     */
    private data class ActionSubCategoryFragmentToAudioLandFragment(
        val bookId: String? = null,
        val link: String? = null,
        val isSimilar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_subCategoryFragment_to_audioLandFragment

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
         * Category has no default, so it is the only argument a caller must pass for the self
         * action.
         */
        fun actionSubCategoryFragmentSelf(
            subCategories: Array<Category>? = null,
            category: Category,
            type: String = ""
        ): NavDirections = ActionSubCategoryFragmentSelf(subCategories, category, type)

        fun actionSubCategoryFragmentToBookLandFragment2(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections = ActionSubCategoryFragmentToBookLandFragment2(bookId, link, isSimilar)

        fun actionSubCategoryFragmentToAudioLandFragment(
            bookId: String? = null,
            link: String? = null,
            isSimilar: Boolean = false
        ): NavDirections = ActionSubCategoryFragmentToAudioLandFragment(bookId, link, isSimilar)
    }
}
