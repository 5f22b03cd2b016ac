/*
 * Builds the navigation requests that leave the video landing screen, each pairing an action id
 * from R.id with a Bundle of named arguments. Callers get one only through the companion factory
 * functions, which hide the private data classes behind the NavDirections interface. Each class's
 * arguments getter writes its fields under fixed string keys, and the receiving screen has to read
 * them back under those same keys. No state is shared between requests.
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
 * The private constructor means this class is never instantiated, so its companion functions are
 * the only entry point.
 */
class VideoLandFragmentDirections private constructor() {
  /**
   * Being a data class gives field-based equality, so two requests with equal arguments compare
   * equal.
   */
  private data class ActionVideoLandFragmentSelf(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment_self

    /**
     * This is a getter, so every read builds a new Bundle from the current fields. Null strings
     * are stored as null entries rather than left out.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionVideoLandFragmentToPdfFragment(
    val uri: Uri? = null,
    val productTitle: String? = null,
    val productId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment_to_pdfFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Picks the Bundle method from the argument's type. Uri implements Parcelable, so the first
      // branch runs. If neither check matched, no "uri" entry would be written at all.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        // The nullable cast keeps a null uri as a null entry instead of failing.
        result.putParcelable("uri", this.uri as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("uri", this.uri as Serializable?)
      }
      result.putString("productTitle", this.productTitle)
      result.putString("productId", this.productId)
      return result
    }
  }

  private data class ActionVideoLandFragmentToAllReviewsFragment(
    val productId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment_to_allReviewsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("productId", this.productId)
      return result
    }
  }

  /**
   * For putParcelableArray to accept this array, PurchasedPlan must implement Parcelable.
   */
  private data class ActionVideoLandFragment2ToPlansFragment2(
    val purchasePlan: Array<PurchasedPlan>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment2_to_plansFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null array is stored as a null entry, and the receiver gets it back as a Parcelable
      // array.
      result.putParcelableArray("purchasePlan", this.purchasePlan)
      return result
    }
  }

  private data class ActionVideoLandFragment2ToAudioBookFragment(
    val id: String,
    val chapter: Chapter? = null,
    val isSample: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment2_to_audioBookFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("id", this.id)
      // The chapter is nullable, so a missing chapter reaches the destination as null under
      // "chapter".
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
   * Uses the same keys and defaults as the self action but carries a different action id, so only
   * the destination differs.
   */
  private data class ActionVideoLandFragmentToBookLandFragment2(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment_to_bookLandFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionVideoLandFragmentToAuthorLandFragment(
    val saProduct: ProductObjectAttribute
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment_to_authorLandFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Unlike the nullable arguments, saProduct is required, so it is cast without "?".
      if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
        result.putParcelable("saProduct", this.saProduct as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
        result.putSerializable("saProduct", this.saProduct as Serializable)
      } else {
        // The failure happens when arguments is read, not when the request is built, so it
        // surfaces during navigation.
        throw UnsupportedOperationException(ProductObjectAttribute::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Carries the same id, chapter and isSample keys as the audio book request, plus lastItem.
   */
  private data class ActionVideoLandFragmentToVideoFragment(
    val id: String,
    val chapter: Chapter? = null,
    val isSample: Boolean = false,
    val lastItem: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoLandFragment_to_videoFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("id", this.id)
      if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
        result.putParcelable("chapter", this.chapter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
        result.putSerializable("chapter", this.chapter as Serializable?)
      }
      result.putBoolean("isSample", this.isSample)
      // lastItem defaults to 0 when the caller leaves it out.
      result.putInt("lastItem", this.lastItem)
      return result
    }
  }

  /**
   * The factory defaults match the data class defaults. Leaving an argument out, for example
   * actionVideoLandFragmentSelf() with no arguments, yields bookId and link as null and isSimilar
   * as false.
   */
  companion object {
    fun actionVideoLandFragmentSelf(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionVideoLandFragmentSelf(bookId, link, isSimilar)

    fun actionVideoLandFragmentToPdfFragment(
      uri: Uri? = null,
      productTitle: String? = null,
      productId: String? = null
    ): NavDirections = ActionVideoLandFragmentToPdfFragment(uri, productTitle, productId)

    /**
     * productId is non-null here, so every request to the reviews screen carries a product id.
     */
    fun actionVideoLandFragmentToAllReviewsFragment(productId: String): NavDirections =
        ActionVideoLandFragmentToAllReviewsFragment(productId)

    fun actionVideoLandFragment2ToPlansFragment2(purchasePlan: Array<PurchasedPlan>? = null):
        NavDirections = ActionVideoLandFragment2ToPlansFragment2(purchasePlan)

    fun actionVideoLandFragment2ToAudioBookFragment(
      id: String,
      chapter: Chapter? = null,
      isSample: Boolean = false
    ): NavDirections = ActionVideoLandFragment2ToAudioBookFragment(id, chapter, isSample)

    fun actionVideoLandFragmentToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionVideoLandFragmentToBookLandFragment2(bookId, link, isSimilar)

    /**
     * Since saProduct is required, callers must supply a product.
     */
    fun actionVideoLandFragmentToAuthorLandFragment(saProduct: ProductObjectAttribute):
        NavDirections = ActionVideoLandFragmentToAuthorLandFragment(saProduct)

    fun actionVideoLandFragmentToVideoFragment(
      id: String,
      chapter: Chapter? = null,
      isSample: Boolean = false,
      lastItem: Int = 0
    ): NavDirections = ActionVideoLandFragmentToVideoFragment(id, chapter, isSample, lastItem)
  }
}
