/*
 * Builds the navigation requests that leave the audio landing screen. Each companion factory wraps
 * its arguments in a private data class that implements NavDirections, pairing a generated action
 * ID with a Bundle. The navigation component reads actionId to pick the destination and reads
 * arguments to hand values over, so every string key must match an argument name the target
 * declares. The Bundle is rebuilt on each read of arguments, so no state is shared between calls.
 * Because the classes are data classes, two directions made with the same inputs compare equal.
 */
package com.elsavik.ui.product.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.network.user.PurchasedPlan
import java.io.Serializable

/**
 * The private constructor leaves the class as a namespace only; callers reach the actions through
 * the companion functions.
 */
class AudioLandFragmentDirections private constructor() {
  /**
   * Null bookId or link values are still written, as null entries under their keys, so the
   * receiver always finds all three keys.
   */
  private data class ActionAudioLandFragmentSelf(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  private data class ActionAudioLandFragmentToPdfFragment(
    val uri: Uri? = null,
    val productTitle: String? = null,
    val productId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment_to_pdfFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the value. Uri implements Parcelable on
        // Android, so the first branch is taken, and a null uri is stored as a null Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable?)
        }
        result.putString("productTitle", this.productTitle)
        result.putString("productId", this.productId)
        return result
      }
  }

  private data class ActionAudioLandFragmentToAllReviewsFragment(
    val productId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment_to_allReviewsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        return result
      }
  }

  /**
   * The array goes in whole under one key, and a null array is written as a null entry.
   */
  private data class ActionAudioLandFragment2ToPlansFragment2(
    val purchasePlan: Array<PurchasedPlan>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment2_to_plansFragment2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("purchasePlan", this.purchasePlan as Array<Parcelable>?)
        return result
      }
  }

  private data class ActionAudioLandFragment2ToAudioBookFragment(
    val id: String,
    val chapter: Chapter? = null,
    val isSample: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment2_to_audioBookFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        // The id is required and always written. If Chapter matched neither interface, no
        // "chapter" key would be put, and the receiver would fall back to its own default.
        if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
          result.putParcelable("chapter", this.chapter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
          result.putSerializable("chapter", this.chapter as Serializable?)
        }
        result.putBoolean("isSample", this.isSample)
        return result
      }
  }

  /**
   * This has the same three keys and defaults as the self action but a different action ID, so
   * only the destination differs.
   */
  private data class ActionAudioLandFragmentToBookLandFragment2(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment_to_bookLandFragment2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  private data class ActionAudioLandFragmentToAuthorLandFragment(
    val saProduct: ProductObjectAttribute
  ) : NavDirections {
    override val actionId: Int = R.id.action_audioLandFragment_to_authorLandFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // saProduct cannot be null. If the type were neither Parcelable nor Serializable, each
        // read of arguments would throw, instead of skipping the key as the nullable cases do.
        if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
          result.putParcelable("saProduct", this.saProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
          result.putSerializable("saProduct", this.saProduct as Serializable)
        } else {
          throw UnsupportedOperationException(ProductObjectAttribute::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface so the private classes stay hidden, and its
   * defaults match the data class defaults.
   */
  companion object {
    fun actionAudioLandFragmentSelf(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionAudioLandFragmentSelf(bookId, link, isSimilar)

    fun actionAudioLandFragmentToPdfFragment(
      uri: Uri? = null,
      productTitle: String? = null,
      productId: String? = null
    ): NavDirections = ActionAudioLandFragmentToPdfFragment(uri, productTitle, productId)

    /**
     * productId has no default, so the caller must supply it.
     */
    fun actionAudioLandFragmentToAllReviewsFragment(productId: String): NavDirections =
        ActionAudioLandFragmentToAllReviewsFragment(productId)

    fun actionAudioLandFragment2ToPlansFragment2(purchasePlan: Array<PurchasedPlan>? = null):
        NavDirections = ActionAudioLandFragment2ToPlansFragment2(purchasePlan)

    fun actionAudioLandFragment2ToAudioBookFragment(
      id: String,
      chapter: Chapter? = null,
      isSample: Boolean = false
    ): NavDirections = ActionAudioLandFragment2ToAudioBookFragment(id, chapter, isSample)

    fun actionAudioLandFragmentToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionAudioLandFragmentToBookLandFragment2(bookId, link, isSimilar)

    /**
     * Any exception for an unsupported saProduct type is raised later, when arguments is read, not
     * when this factory builds the object.
     */
    fun actionAudioLandFragmentToAuthorLandFragment(saProduct: ProductObjectAttribute):
        NavDirections = ActionAudioLandFragmentToAuthorLandFragment(saProduct)
  }
}
