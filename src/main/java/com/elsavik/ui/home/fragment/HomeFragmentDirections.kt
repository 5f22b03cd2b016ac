/*
 * Builds the navigation requests that leave the home screen, one per destination. Each companion
 * function takes typed arguments and wraps them in a private data class that pairs an action
 * resource id with those values. Reading its arguments property builds a fresh Bundle under fixed
 * string keys, which the destination must read under exactly the same names. Object arguments go
 * in as Parcelable or Serializable. A required object of neither kind throws when arguments is
 * read, not when the request is created. An optional one of neither kind is left out of the Bundle
 * without an error.
 */
package com.elsavik.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elsavik.R
import com.elsavik.model.Category
import com.elsavik.model.Chapter
import com.elsavik.model.HomeList
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.network.product.FilterAttribute
import com.elsavik.network.user.PurchasedPlan
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated. Callers only use the companion
 * functions, and the concrete direction types stay private behind the NavDirections interface.
 */
class HomeFragmentDirections private constructor() {
  /**
   * The data class equals and hashCode compare an Array field by reference. Two directions holding
   * different arrays with the same contents are therefore not equal.
   */
  private data class ActionHomeFragmentToPlansFragment2(
    val purchasePlan: Array<PurchasedPlan>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_plansFragment2

    /**
     * The getter runs on every read and returns a new Bundle each time. A null purchasePlan is
     * still stored under its key as a null value.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putParcelableArray("purchasePlan", this.purchasePlan)
      return result
    }
  }

  private data class ActionHomeFragmentToEpubFragment(
    val Intent: Intent
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_epubFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Intent implements Parcelable on Android, so the first branch is the one taken here. The
      // other two branches only apply to types that are not Parcelable.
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

  private data class ActionHomeFragmentToSearchFragment(
    val specificAttribute: ProductObjectAttribute? = null,
    val filters: Array<FilterAttribute>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_searchFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // specificAttribute is nullable, so a null value casts cleanly and is stored as null. If the
      // type were neither Parcelable nor Serializable, no branch would match. The key would then
      // be left out with no exception, unlike the required arguments in the other directions.
      if (Parcelable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
        result.putParcelable("specificAttribute", this.specificAttribute as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ProductObjectAttribute::class.java)) {
        result.putSerializable("specificAttribute", this.specificAttribute as Serializable?)
      }
      // A null filters array is put under the key as null rather than being skipped.
      result.putParcelableArray("filters", this.filters)
      return result
    }
  }

  private data class ActionHomeFragmentToIChingFragment(
    val iChingCode: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_IChingFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // This key is snake_case, unlike every other key in this class. The receiving side must ask
      // for exactly "i_ching_code".
      result.putInt("i_ching_code", this.iChingCode)
      return result
    }
  }

  private data class ActionHomeFragmentToFeatureProductFragment(
    val listId: String,
    val listTitle: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_featureProductFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      result.putString("listId", this.listId)
      result.putString("listTitle", this.listTitle)
      return result
    }
  }

  private data class ActionHomeFragmentToSubCategoryFragment(
    val subCategories: Array<Category>? = null,
    val category: Category,
    val type: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_subCategoryFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // subCategories may be null, but category is required. Each key is distinct, so the order of
      // the puts has no effect on the result.
      result.putParcelableArray("subCategories", this.subCategories)
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      } else {
        // This throw only happens inside the arguments getter. A Category that is neither
        // Parcelable nor Serializable therefore fails at navigation time, not when the direction
        // is built.
        throw UnsupportedOperationException(Category::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // type defaults to an empty string, so this key always holds a non-null String.
      result.putString("type", this.type)
      return result
    }
  }

  private data class ActionHomeFragmentToCategoryListFragment(
    val categories: Array<Category>,
    val type: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_categoryListFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      result.putParcelableArray("categories", this.categories)
      result.putString("type", this.type)
      return result
    }
  }

  private data class ActionHomeFragmentToBookLandFragment2(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_bookLandFragment2

    override val arguments: Bundle

      get() {
      val result = Bundle()
      // With every default left in place, the Bundle has bookId = null, link = null and isSimilar
      // = false. The destination must cope with both strings being null.
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionHomeFragmentToAudioLandFragment(
    val bookId: String? = null,
    val link: String? = null,
    val isSimilar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_audioLandFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      // These are the same three keys and defaults as the book-land direction. Only actionId tells
      // the two apart.
      result.putString("bookId", this.bookId)
      result.putString("link", this.link)
      result.putBoolean("isSimilar", this.isSimilar)
      return result
    }
  }

  private data class ActionHomeFragmentToAudioBookFragment(
    val id: String,
    val chapter: Chapter? = null,
    val isSample: Boolean = false,
    val lastItem: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_audioBookFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("id", this.id)
      // As with specificAttribute, a null chapter is stored as null. A chapter type of neither
      // kind is silently left out.
      if (Parcelable::class.java.isAssignableFrom(Chapter::class.java)) {
        result.putParcelable("chapter", this.chapter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Chapter::class.java)) {
        result.putSerializable("chapter", this.chapter as Serializable?)
      }
      result.putBoolean("isSample", this.isSample)
      result.putInt("lastItem", this.lastItem)
      return result
    }
  }

  private data class ActionHomeFragmentToAllAuthoritiesFragment(
    val homeList: HomeList,
    val type: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_allAuthoritiesFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      // homeList is required, so a HomeList that is neither Parcelable nor Serializable throws
      // here when the arguments are read.
      if (Parcelable::class.java.isAssignableFrom(HomeList::class.java)) {
        result.putParcelable("homeList", this.homeList as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HomeList::class.java)) {
        result.putSerializable("homeList", this.homeList as Serializable)
      } else {
        throw UnsupportedOperationException(HomeList::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("type", this.type)
      return result
    }
  }

  private data class ActionHomeFragmentToAuthorLandFragment(
    val saProduct: ProductObjectAttribute
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_authorLandFragment

    override val arguments: Bundle

      get() {
      val result = Bundle()
      // This is the same ProductObjectAttribute type as the search direction's specificAttribute.
      // Here it is non-null and throws when it cannot be stored, instead of being skipped.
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

  companion object {
    /**
     * Each factory's defaults match the matching data class. For example,
     * actionHomeFragmentToAudioBookFragment("42") yields a Bundle with id = "42", chapter = null,
     * isSample = false and lastItem = 0.
     */
    fun actionHomeFragmentToPlansFragment2(purchasePlan: Array<PurchasedPlan>? = null): NavDirections
        = ActionHomeFragmentToPlansFragment2(purchasePlan)

    fun actionHomeFragmentToEpubFragment(Intent: Intent): NavDirections =
        ActionHomeFragmentToEpubFragment(Intent)

    fun actionHomeFragmentToSearchFragment(
      specificAttribute: ProductObjectAttribute? = null,
      filters: Array<FilterAttribute>? = null
    ): NavDirections = ActionHomeFragmentToSearchFragment(specificAttribute, filters)

    fun actionHomeFragmentToIChingFragment(iChingCode: Int): NavDirections =
        ActionHomeFragmentToIChingFragment(iChingCode)

    fun actionHomeFragmentToFeatureProductFragment(listId: String, listTitle: String): NavDirections
        = ActionHomeFragmentToFeatureProductFragment(listId, listTitle)

    /**
     * subCategories has a default but comes before the required category. A caller who wants the
     * default must therefore pass category by name.
     */
    fun actionHomeFragmentToSubCategoryFragment(
      subCategories: Array<Category>? = null,
      category: Category,
      type: String = ""
    ): NavDirections = ActionHomeFragmentToSubCategoryFragment(subCategories, category, type)

    fun actionHomeFragmentToCategoryListFragment(categories: Array<Category>, type: String):
        NavDirections = ActionHomeFragmentToCategoryListFragment(categories, type)

    fun actionHomeFragmentToBookLandFragment2(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionHomeFragmentToBookLandFragment2(bookId, link, isSimilar)

    fun actionHomeFragmentToAudioLandFragment(
      bookId: String? = null,
      link: String? = null,
      isSimilar: Boolean = false
    ): NavDirections = ActionHomeFragmentToAudioLandFragment(bookId, link, isSimilar)

    fun actionHomeFragmentToAudioBookFragment(
      id: String,
      chapter: Chapter? = null,
      isSample: Boolean = false,
      lastItem: Int = 0
    ): NavDirections = ActionHomeFragmentToAudioBookFragment(id, chapter, isSample, lastItem)

    fun actionHomeFragmentToAllAuthoritiesFragment(homeList: HomeList, type: String):
        NavDirections = ActionHomeFragmentToAllAuthoritiesFragment(homeList, type)

    fun actionHomeFragmentToAuthorLandFragment(saProduct: ProductObjectAttribute): NavDirections =
        ActionHomeFragmentToAuthorLandFragment(saProduct)
  }
}
