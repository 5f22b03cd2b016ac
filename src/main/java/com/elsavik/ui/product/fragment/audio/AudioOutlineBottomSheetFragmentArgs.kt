/*
 * Converts the arguments of an audio outline bottom sheet between a Bundle and a typed value.
 * toBundle writes each field under a key equal to its name, and fromBundle reads them back;
 * audioBookId is required, while the other fields fall back to null, 0 or "". Both callbacks are
 * stored as Parcelable or Serializable, chosen at runtime by checking which of the two their
 * declared types implement.
 */
package com.elsavik.ui.product.fragment.audio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavik.ui.product.callback.SelectBookmarkCallback
import com.elsavik.ui.product.callback.SelectChapterCallback
import java.io.Serializable

data class AudioOutlineBottomSheetFragmentArgs(
    val audioBookId : String,
    val selectChapterCallback : SelectChapterCallback? = null,
    val selectBookmarkCallback : SelectBookmarkCallback? = null,
    val lastItem : Int = 0,
    val chapterId: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("audioBookId", this.audioBookId)
        // If the declared callback type is neither Parcelable nor Serializable, no key is written,
        // so fromBundle later returns null for this callback.
        if (Parcelable::class.java.isAssignableFrom(SelectChapterCallback::class.java)) {
            // The nullable cast lets a null callback be stored. The key then exists, and
            // fromBundle reads null back from it.
            result.putParcelable("selectChapterCallback", this.selectChapterCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectChapterCallback::class.java)) {
            result.putSerializable("selectChapterCallback", this.selectChapterCallback as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java)) {
            result.putParcelable("selectBookmarkCallback", this.selectBookmarkCallback as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java)) {
            result.putSerializable("selectBookmarkCallback", this.selectBookmarkCallback as Serializable?)
        }
        // lastItem and chapterId are always written, even at their defaults of 0 and "".
        result.putInt("lastItem", this.lastItem)
        result.putString("chapterId", this.chapterId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioOutlineBottomSheetFragmentArgs {
            // Sets the class loader so that a Parcelable callback of an app class can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(AudioOutlineBottomSheetFragmentArgs::class.java.classLoader)
            val selectChapterCallback: SelectChapterCallback?
            val selectBookmarkCallback: SelectBookmarkCallback?
            val lastItem: Int
            val chapterId: String
            // A missing audioBookId key throws at the else branch. A key that is present but holds
            // null throws just below.
            if (bundle.containsKey("audioBookId")) {
                val audioBookId = bundle.getString("audioBookId")
                    ?: throw IllegalArgumentException("Argument \"audioBookId\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("selectChapterCallback")) {
                    // The type check runs only when the key exists. It fails with
                    // UnsupportedOperationException before any read takes place.
                    if (!Parcelable::class.java.isAssignableFrom(SelectChapterCallback::class.java) && !Serializable::class.java.isAssignableFrom(
                            SelectChapterCallback::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(SelectChapterCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    // bundle.get returns the value whichever way it was put. A stored value of
                    // another type makes this cast throw ClassCastException.
                    selectChapterCallback = bundle.get("selectChapterCallback") as SelectChapterCallback?
                } else {
                    selectChapterCallback = null
                }

                if (bundle.containsKey("selectBookmarkCallback")) {
                    if (!Parcelable::class.java.isAssignableFrom(SelectBookmarkCallback::class.java) && !Serializable::class.java.isAssignableFrom(
                            SelectBookmarkCallback::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(SelectBookmarkCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    selectBookmarkCallback = bundle.get("selectBookmarkCallback") as SelectBookmarkCallback?
                } else {
                    selectBookmarkCallback = null
                }

                // For example, a bundle holding only audioBookId gives lastItem 0 and chapterId
                // "".
                lastItem = if (bundle.containsKey("lastItem")) bundle.getInt("lastItem") else 0
                if (bundle.containsKey("chapterId")) {
                    // A chapterId key that holds null throws. This differs from an absent key,
                    // which gives "".
                    chapterId = bundle.getString("chapterId")
                        ?: throw IllegalArgumentException("Argument \"chapterId\" is marked as non-null but was passed a null value.")
                } else {
                    chapterId = ""
                }

                return AudioOutlineBottomSheetFragmentArgs(audioBookId, selectChapterCallback, selectBookmarkCallback, lastItem, chapterId)
            } else {
                throw IllegalArgumentException("Required argument \"audioBookId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
