/*
 * Carries the video fragment's navigation arguments: a required id, an optional chapter, a sample
 * flag and a last-item index. toBundle writes them under fixed keys, and fromBundle reads the same
 * keys back, applying the constructor's defaults for any optional key that is missing. The two
 * methods must therefore be changed together.
 */
package com.elsavik.ui.product.fragment.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.Chapter
import java.io.Serializable

data class VideoFragmentArgs(
    val id: String,
    val chapter: Chapter? = null,
    val isSample: Boolean = false,
    val lastItem: Int = 0
) : NavArgs {

    @SuppressLint("RestrictedApi")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", id)
        // Parcelable is checked first, so a Chapter that is both kinds is stored as Parcelable. If
        // it is neither, no chapter key is written at all.
        if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
            result.putParcelable(
                "chapter",
                this.chapter as Parcelable?
            )
        } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
            result.putSerializable(
                "chapter",
                this.chapter as Serializable?
            )
        }
        result.putBoolean("isSample", isSample)
        result.putInt("lastItem", lastItem)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Chapter class when it
            // is read below.
            bundle.classLoader = VideoFragmentArgs::class.java.classLoader
            val __key = "id"
            // id has no default, so a missing key fails here with IllegalArgumentException, and a
            // null value fails the same way at requireNotNull.
            require(bundle.containsKey(__key)) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            val id: String?
            id = bundle.getString("id")
            requireNotNull(id) { "Argument \"id\" is marked as non-null but was passed a null value." }
            val chapter: Chapter?
            if (bundle.containsKey("chapter")) {
                if (Parcelable::class.java.isAssignableFrom(Chapter::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        Chapter::class.java
                    )
                ) {
                    // The raw value is cast directly, so this works for either storage form that
                    // toBundle may have written.
                    chapter = bundle.get("chapter") as Chapter?
                } else {
                    throw UnsupportedOperationException(Chapter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                chapter = null
            }
            val isSample: Boolean
            isSample = if (bundle.containsKey("isSample")) {
                bundle.getBoolean("isSample")
            } else {
                false
            }
            val lastItem: Int
            // For example, a bundle holding only id "42" yields VideoFragmentArgs("42", null,
            // false, 0).
            lastItem = if (bundle.containsKey("lastItem")) {
                bundle.getInt("lastItem")
            } else {
                0
            }
            return VideoFragmentArgs(
                id,
                chapter,
                isSample,
                lastItem
            )
        }
    }
}
