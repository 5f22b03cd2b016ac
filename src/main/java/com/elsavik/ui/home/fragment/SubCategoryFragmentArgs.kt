/*
 * Holds the three navigation arguments of the sub-category screen and converts them to and from a
 * Bundle under the keys "subCategories", "category" and "type". toBundle writes each field, and
 * fromBundle reads the same keys back. fromBundle fills in defaults for optional keys that are
 * absent and rejects a category that is missing or null. Both methods decide at runtime whether
 * the category is stored as Parcelable or Serializable by checking the Category class, so the
 * writing side and the reading side must use the same keys.
 */
package com.elsavik.ui.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.Category
import java.io.Serializable

data class SubCategoryFragmentArgs(
    val subCategories: Array<Category>? = null,
    val category: Category,
    val type: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("subCategories", this.subCategories as Array<Parcelable>?)
        // Parcelable is checked first, so a Category that implements both interfaces is stored as
        // a Parcelable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubCategoryFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild the app's own
            // Category instances when it unparcels the array and the category.
            bundle.classLoader = SubCategoryFragmentArgs::class.java.classLoader
            val __subCategories : Array<Category>?
            if (bundle.containsKey("subCategories")) {
                val __array = bundle.getParcelableArray("subCategories")
                __subCategories = if (__array != null) {
                    // Copies each element into a new typed array and casts them one at a time, so
                    // a stored array of three items comes back as a three-element Array<Category>.
                    Array(__array.size){__array[it] as Category}
                } else {
                    null
                }
            } else {
                __subCategories  = null
            }
            // Category has no default value, so its key must be present. A key that is present but
            // holds null is rejected separately below.
            if (!bundle.containsKey("category")) {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __category : Category?
            if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                Serializable::class.java.isAssignableFrom(Category::class.java)) {
                __category = bundle.get("category") as Category?
            } else {
                throw UnsupportedOperationException(Category::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (__category == null) {
                throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            }
            val __type : String
            // An absent key falls back to the empty-string default, but a key that is present with
            // a null value is rejected.
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type") ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                __type  = ""
            }
            return SubCategoryFragmentArgs(__subCategories, __category, __type)
        }
    }
}
