/*
 * Builds the navigation actions that leave the book landing screen, each packaged as a
 * NavDirections value holding a destination action id and its arguments. A caller picks a
 * companion factory, which wraps its parameters in one private data class per action. When
 * navigation runs, the action's arguments getter copies those fields into a fresh Bundle under
 * fixed string keys, and the destination reads them back by the same keys. Object arguments are
 * placed by checking at runtime whether their type is Parcelable or Serializable. Because each
 * action is a data class, two actions with equal fields compare equal.
 */
package com.elsavik.ui.product.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Chapter
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.network.user.PurchasedPlan
import java.io.Serializable

class BookLandFragment2Directions private constructor() {
  /**
   * Reopens the same landing screen for another book, for example a similar title, using the same
   * three keys as the audio landing action.
   */
  private data class ActionBookLandFragment2Self(
    public val bookId: String? = null,
    public val link: String? = null,
    public val isSimilar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_self

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing the returned Bundle does not affect
        // later reads. For example, actionBookLandFragment2Self("42") produces bookId "42", link
        // null and isSimilar false.
        val result = Bundle()
        // A null bookId or link is still stored under its key as a null value, so the key is
        // present either way.
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  private data class ActionBookLandFragment2ToPdfFragment(
    public val uri: Uri? = null,
    public val productTitle: String? = null,
    public val productId: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_pdfFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uri implements Parcelable on Android, so the first branch runs and the Serializable
        // branch is not reached. A null uri is stored as a null Parcelable.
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

  /**
   * productId has no default and is non-null, so every caller must supply one.
   */
  private data class ActionBookLandFragment2ToAllReviewsFragment(
    public val productId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_allReviewsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        return result
      }
  }

  private data class ActionBookLandFragment2ToPlansFragment2(
    public val purchasePlan: Array<PurchasedPlan>? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_plansFragment2

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The cast is unchecked, and a null array is stored as null under "purchasePlan".
        result.putParcelableArray("purchasePlan", this.purchasePlan as Array<Parcelable>?)
        return result
      }
  }

  private data class ActionBookLandFragment2ToAudioBookFragment(
    public val id: String,
    public val chapter: Chapter? = null,
    public val isSample: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_audioBookFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        // There is no else branch here: if Chapter were neither Parcelable nor Serializable, the
        // "chapter" key would be left out without an error, while "id" and "isSample" would still
        // be written.
        if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
          result.putParcelable("chapter", this.chapter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
          result.putSerializable("chapter", this.chapter as Serializable?)
        }
        result.putBoolean("isSample", this.isSample)
        return result
      }
  }

  private data class ActionBookLandFragment2ToAudioLandFragment(
    public val bookId: String? = null,
    public val link: String? = null,
    public val isSimilar: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_audioLandFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookId", this.bookId)
        result.putString("link", this.link)
        result.putBoolean("isSimilar", this.isSimilar)
        return result
      }
  }

  private data class ActionBookLandFragment2ToAuthorLandFragment(
    public val saProduct: ProductObjectAttribute
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_authorLandFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the chapter case, a type that is neither Parcelable nor Serializable makes
        // reading these arguments throw. saProduct is non-null, so it is cast without a null
        // check.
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

  private data class ActionBookLandFragment2ToEpubFragment(
    public val Intent: Intent
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookLandFragment2_to_epubFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Intent implements Parcelable, so it goes in under the key "Intent" through the first
        // branch.
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putParcelable("Intent", this.Intent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putSerializable("Intent", this.Intent as Serializable)
        } else {
          throw UnsupportedOperationException(Intent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * These factories are the only way to create the actions, because every action class is private.
   * Default values let callers leave out optional arguments.
   */
  public companion object {
    public fun actionBookLandFragment2Self(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections {
      return ActionBookLandFragment2Self(bookId, link, isSimilar)
    }

    public fun actionBookLandFragment2ToPdfFragment(
      uri: Uri? = null,
      productTitle: String? = null,
      productId: String? = null
    ): NavDirections {
      return ActionBookLandFragment2ToPdfFragment(uri, productTitle, productId)
    }

    /**
     * This factory has no defaults because the review list needs a product id.
     */
    public fun actionBookLandFragment2ToAllReviewsFragment(productId: String): NavDirections {
      return ActionBookLandFragment2ToAllReviewsFragment(productId)
    }

    public fun actionBookLandFragment2ToPlansFragment2(purchasePlan: Array<PurchasedPlan>? = null):
        NavDirections {
      return ActionBookLandFragment2ToPlansFragment2(purchasePlan)
    }

    public fun actionBookLandFragment2ToAudioBookFragment(
      id: String,
      chapter: Chapter? = null,
      isSample: Boolean = false
    ): NavDirections {
      return ActionBookLandFragment2ToAudioBookFragment(id, chapter, isSample)
    }

    public fun actionBookLandFragment2ToAudioLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections {
      return ActionBookLandFragment2ToAudioLandFragment(bookId, link, isSimilar)
    }

    /**
     * The author screen receives the whole ProductObjectAttribute rather than an id, so that value
     * must be serializable by one of the two checked routes.
     */
    public fun actionBookLandFragment2ToAuthorLandFragment(saProduct: ProductObjectAttribute):
        NavDirections {
      return ActionBookLandFragment2ToAuthorLandFragment(saProduct)
    }

    /**
     * The parameter shares its name with the Intent type and is passed on unchanged.
     */
    public fun actionBookLandFragment2ToEpubFragment(Intent: Intent): NavDirections {
      return ActionBookLandFragment2ToEpubFragment(Intent)
    }
  }
}
