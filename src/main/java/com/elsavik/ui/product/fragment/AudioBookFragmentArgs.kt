/*
 * Converts an audiobook screen's three navigation arguments between a typed value and a Bundle.
 * toBundle writes id, chapter and isSample under fixed string keys, and fromBundle reads those
 * same keys back, so the key names in the two methods must stay in step. When reading, a missing
 * or null id throws, while a missing chapter or isSample falls back to null or false, matching the
 * constructor defaults.
 */
package com.elsavik.ui.product.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.model.Chapter
import java.io.Serializable

data class AudioBookFragmentArgs(
    val id: String,
    val chapter: Chapter? = null,
    val isSample: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        // Parcelable is checked first, so a Chapter type implementing both interfaces is stored as
        // Parcelable; a type implementing neither leaves the "chapter" key out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
            result.putParcelable("chapter", this.chapter as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
            result.putSerializable("chapter", this.chapter as? Serializable)
        }
        result.putBoolean("isSample", this.isSample)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioBookFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal Chapter with the
            // app's own classes.
            bundle.classLoader = AudioBookFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __chapter : Chapter?
            if (bundle.containsKey("chapter")) {
                if (Parcelable::class.java.isAssignableFrom(Chapter::class.java) || Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
                    // The untyped read accepts either storage form; a stored null gives a null
                    // chapter.
                    __chapter = bundle["chapter"] as Chapter?
                } else {
                    throw UnsupportedOperationException(Chapter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __chapter = null
            }
            val __isSample : Boolean
            if (bundle.containsKey("isSample")) {
                __isSample = bundle.getBoolean("isSample")
            } else {
                __isSample = false
            }
            return AudioBookFragmentArgs(
                id = __id,
                chapter = __chapter,
                isSample = __isSample
            )
        }
    }
}
