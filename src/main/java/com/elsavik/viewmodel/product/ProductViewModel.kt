/*
 * Serves product screens by turning their requests into repository calls. Almost every method
 * copies the app and device fields from mainRepo.getBaseBody() into a request body for that call,
 * then hands the body to BookRepo together with a LiveData, callback or listener supplied by the
 * caller. When the base body is null, the safe-call chains send nothing and return null, but the
 * methods that use !! throw instead. Results come back through those observers or through the
 * repository's return value; only the paged search path also routes repository LiveData into this
 * ViewModel's own mediators. Settings such as quality rate, sleep timer and audio and PDF
 * positions go straight to the repository.
 */
package com.elsavik.viewmodel.product

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.model.AudioLocator
import com.elsavik.model.Banner
import com.elsavik.model.Chapter
import com.elsavik.model.Filter
import com.elsavik.model.HomeList
import com.elsavik.model.LogProductStatusBody
import com.elsavik.model.PDFBookmark
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.ProductToken
import com.elsavik.model.Review
import com.elsavik.model.SearchFilterX
import com.elsavik.model.Sort
import com.elsavik.model.StringLocator
import com.elsavik.model.response.Response
import com.elsavik.network.product.AuthorityFollowBody
import com.elsavik.network.product.ChapterBody
import com.elsavik.network.product.HomeListContentBody
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.LogSystemBody
import com.elsavik.network.product.ProductBody
import com.elsavik.network.product.ProductTokenBody
import com.elsavik.network.product.RelatedProductBody
import com.elsavik.network.product.RelatedProductResponse
import com.elsavik.network.product.ReviewBody
import com.elsavik.network.product.ReviewResponseBody
import com.elsavik.network.product.SearchAutoCompleteBody
import com.elsavik.network.product.SearchBody
import com.elsavik.network.product.SearchResultBody
import com.elsavik.network.product.SystemActionMobileApiModel
import com.elsavik.repo.main.MainRepo
import com.elsavik.repo.products.book.BookRepo
import com.elsavik.ui.home.callback.GetHomeListCallback
import com.elsavik.ui.home.callback.GetHomeListContentCallback
import com.elsavik.ui.home.callback.GetHomeListProductContentCallback
import com.elsavik.ui.library.callback.GetProductEpubListener
import com.elsavik.ui.library.callback.GetProductTokenListener
import com.elsavik.ui.product.callback.ProductListCallback
import com.elsavik.ui.product.fragment.WishListCallback
import com.elsavik.utils.ResponseState

import javax.inject.Inject

import org.readium.r2.shared.publication.Locator

/**
 * bookRepo and cm arrive through constructor injection; cm is read only by checkConnectivity.
 */
class ProductViewModel @Inject constructor(
    var bookRepo: BookRepo, private val cm: ConnectivityManager
) : ViewModel() {

    /**
     * Set by field injection after the constructor runs, so calling any method that reads mainRepo
     * before injection completes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainRepo: MainRepo
    /**
     * Shared loading state: getAllReview sets it to LOADING and passes the same object to the
     * repository, so later updates come from there.
     */
    var state = MutableLiveData<ResponseState>()

    var searchBodyHistory: SearchBody? = null

    /**
     * Holds the paged results of searchProduct when addSource is true; it is the LiveData that
     * call returns, so observers keep one reference across repeated searches.
     */
    var searchProducts = MediatorLiveData<PagedList<Product>>()

    /**
     * Returns whatever bookRepo.getBookById returns, or null when there is no base body.
     * updateLocator and getCurrentLocator call it without a callback and use the return value
     * directly as the product.
     */
    fun getProduct(id: String, callback: ((Response<Product>) -> Unit)? = null) =
        mainRepo.getBaseBody()
            ?.run { ProductBody(id, appInstanceId, deviceModel, osName, osVersion) }
            ?.let { bookRepo.getBookById(it, callback) }

    /**
     * Builds the same body as getProduct but reads the product through the repository's offline
     * lookup.
     */
    fun getProductOffline(id: String) =
        mainRepo.getBaseBody()
            ?.run { ProductBody(id, appInstanceId, deviceModel, osName, osVersion) }
            ?.let { bookRepo.getBookByIdOffline(it) }

    /**
     * Sends the link as the last body argument instead of a product id, so the product is looked
     * up by link.
     */
    fun getProductByLink(link: String, callback: ((Response<Product>) -> Unit)? = null) =
        mainRepo.getBaseBody()
            ?.run { ProductBody("", appInstanceId, deviceModel, osName, osVersion, link) }
            ?.let { bookRepo.getBookByLink(it, callback) }


    fun addProduct(product: Product) {
        bookRepo.addBook(product)
    }

    fun addProduct(products: List<Product>) {
        bookRepo.addBook(products)
    }

    /**
     * Stores the Readium Locator as its JSON string under the product's id; nothing is stored when
     * getProduct returns null.
     */
    fun updateLocator(bookId: String, locator: Locator) {
        getProduct(bookId)?.let { product ->
            StringLocator(productId = product.id, locator = locator.toJSON().toString()).run {
                bookRepo.insertLocator(this)
            }
        }
    }
    fun updateFollow(specificAttribute: ProductObjectAttribute) {
        bookRepo.updateSpecificAttribute(specificAttribute)
    }
    /**
     * Delegates to the repository and returns its result unchanged.
     */
    fun updateLastChapter(productId: String, chapterId: String) = bookRepo.updateLastChapter(productId, chapterId)

    /**
     * Resolves the product first and reads the locator by its id; it yields null when either the
     * product or its id is null.
     */
    fun getCurrentLocator(bookId: String) =
        getProduct(bookId)?.let { product -> product.id?.run { bookRepo.getLocator(this) } }


    /**
     * Each call builds a new SearchBody from the base body and the given paging, query, filter, id
     * and sort arguments. With addSource true it returns searchProducts; with addSource false it
     * returns the repository's LiveData directly.
     */
    fun searchProduct(
        query: String = "",
        filters: ArrayList<SearchFilterX>? = null,
        searchSpecificIds: ArrayList<String>? = null,
        pageIndex: Int,
        pageSize: Int = 50,
        observer: MutableLiveData<SearchResultBody>? = null,
        state: MutableLiveData<Response<SearchResultBody>>? = null,
        addSource: Boolean = true,
        sorts: ArrayList<Sort>? = null,
        specificAttributeName: String? = null
    ): LiveData<PagedList<Product>> {
        // If getBaseBody returns null, searchBody is null and the !! on either branch throws a
        // NullPointerException.
        val searchBody = mainRepo.getBaseBody()?.run {
            SearchBody(
                appInstanceId, deviceModel, osName, osVersion, pageIndex, pageSize,
                query, filters, searchSpecificIds, sorts, specificAttributeName
            )
        }

        return if (addSource) {
            // The repository receives searchFilterLiveData and the caller's state before the
            // mediators are wired, so it can write filter results even before the sources below
            // are attached.
            val searchResultLiveData = bookRepo.search(searchBody!!, searchFilterLiveData, state)
            searchFilterLiveData.apply {
                // removeSource comes before addSource because each call passes a new lambda.
                // MediatorLiveData throws IllegalArgumentException when a source that is already
                // added gets a different observer, so skipping the removal would make the second
                // search crash.
                removeSource(bookRepo.observerFilter)
                addSource(bookRepo.observerFilter){
                    value = it
                }
            }
            // Forwards the repository's search state into searchState with postValue, which
            // delivers it on the main thread even when the repository emits from another thread.
            searchState.apply {
                removeSource(bookRepo.stateSearch)
                addSource(bookRepo.stateSearch){
                    postValue(it)
                }
            }
            // apply returns searchProducts itself, and that is the value the method returns.
            // Re-adding the new result LiveData replaces the link to the previous search result
            // only if the repository returns the same object; a different object from an earlier
            // call stays attached.
            searchProducts.apply {
                removeSource(searchResultLiveData)
                addSource(searchResultLiveData) {
                    postValue(it)
                }
            }
        } else {
            // On this path no mediator is touched, and addSource (false here) is passed on to the
            // repository together with the caller's own observer and state.
            bookRepo.search(searchBody!!, observer, state, addSource)
        }
    }

    /**
     * Searches with an empty query, no filters and a single-element id list built from
     * searchSpecificIds; results go to productListCallback.
     */
    fun getAuthorMoreProduct(
        searchSpecificIds: String,
        type: String? = null,
        pageIndex: Int = 0,
        pageSize: Int = 50,
        productListCallback: ProductListCallback? = null
    ) {
        val searchBody = mainRepo.getBaseBody()?.run {
            SearchBody(
                appInstanceId, deviceModel, osName, osVersion, pageIndex, pageSize,
                "", null, arrayListOf(searchSpecificIds)
            )
        }

        // Throws when the base body is null, because of the !!.
        bookRepo.getAuthorMoreProduct(searchBody!!, productListCallback)
    }

    /**
     * Uses the same repository method as getAuthorMoreProduct, but narrows the results by filters
     * instead of by a specific id.
     */
    fun getAuthorityMoreProduct(
        filters: ArrayList<SearchFilterX>? = null,
        pageIndex: Int = 0,
        pageSize: Int = 50,
        productListCallback: ProductListCallback? = null
    ) {
        val searchBody = mainRepo.getBaseBody()?.run {
            SearchBody(
                appInstanceId, deviceModel, osName, osVersion, pageIndex, pageSize,
                "", filters
            )
        }

        bookRepo.getAuthorMoreProduct(searchBody!!, productListCallback)
    }




    /**
     * Results arrive only through observer; nothing is returned.
     */
    fun searchProductCategory(
        query: String = "",
        attributeId: String? = null,
        filters: ArrayList<SearchFilterX>? = null,
        pageIndex: Int,
        pageSize: Int = 50,
        observer: MutableLiveData<Response<ArrayList<Product>>>? = null
    ) {
        val searchBody = mainRepo.getBaseBody()?.run {
            SearchBody(
                appInstanceId, deviceModel, osName, osVersion, pageIndex, pageSize,
                query, filters, attributeId?.let { arrayListOf(it) }
            )
        }

        bookRepo.searchCategoryProduct(searchBody!!, observer)
    }

    /**
     * Unless the caller passes an observer, each call creates its own new MutableLiveData. The
     * base body is required here, so a null base body throws.
     */
    fun getBanners(observer: MutableLiveData<Response<java.util.ArrayList<Banner>>>? = MutableLiveData()) =
        bookRepo.getBanners(mainRepo.getBaseBody()!!, observer)

    /**
     * The first run builds the request and the second run sends it; when the base body is null the
     * chain stops and nothing is requested.
     */
    fun getSearchAutoComplete(
        keyword: String,
        recommendResultNumber: Int,
        observer: MutableLiveData<Response<ArrayList<Filter>>>? = null
    ) {
        mainRepo.getBaseBody()?.run {
            SearchAutoCompleteBody(
                appInstanceId, deviceModel, osName, osVersion, keyword, recommendResultNumber
            )
        }?.run {
            bookRepo.getSearchAutoComplete(this, observer)
        }
    }


    // The repository is queried, but the page reported back is always 0.
    fun getCurrentPage(bookID: String, href: String, progression: Double): Long? {
        bookRepo.getCurrentPage(bookID, href, progression)
        return 0L
    }


    /**
     * Sends the review only when a base body exists; otherwise the callback is never invoked.
     */
    fun addProductReview(
        productId: String, rating: Float, title: String?, reviewText: String?,
        callback: ((Response<JsonObject>) -> Unit)? = null
    ) {
        val review = mainRepo.getBaseBody()?.run {
            ReviewBody(
                productId,
                title,
                reviewText,
                rating.toInt(),
                appInstanceId = appInstanceId,
                deviceModel = deviceModel,
                osName = osName,
                osVersion = osVersion
            )
        }
        review?.run {
            bookRepo.addReview(this, callback)
        }
    }

    /**
     * Returns the repository's result, or null without calling the repository when the base body
     * is null. pageIndex defaults to -1 and is passed as is.
     */
    fun getProductReview(
        productId: String,
        pageIndex: Int = -1,
        pageSize: Int,
        observer: MutableLiveData<Response<ReviewResponseBody>>? = null
    ) =
        mainRepo.getBaseBody()?.run {
            val reviewBody = ReviewBody(
                productId = productId,
                pageSize = pageSize,
                pageIndex = pageIndex,
                appInstanceId = appInstanceId,
                deviceModel = deviceModel,
                osName = osName,
                osVersion = osVersion
            )
            bookRepo.getReviews(reviewBody, observer)
        }


    /**
     * wasHelpful may be null, and it is forwarded unchanged in the body along with the review and
     * product ids.
     */
    fun setProductReviewHelpfulness(
        productId: String, productReviewId: String,
        wasHelpful: Boolean?, observer: ((Response<JsonObject>) -> Unit)? = null
    ) {
        val reviewBody = mainRepo.getBaseBody()?.run {
            ReviewBody(
                productId = productId,
                productReviewId = productReviewId,
                wasHelpful = wasHelpful,
                appInstanceId = appInstanceId,
                deviceModel = deviceModel,
                osName = osName,
                osVersion = osVersion
            )
        }

        reviewBody?.run {
            bookRepo.setReviewHelpFullness(this, observer)
        }
    }


    /**
     * The observer parameter is not read; the LiveData returned comes from the repository.
     */
    fun getAllReview(
        productId: String = "",
        pageIndex: Int,
        pageSize: Int = 50,
        observer: LiveData<PagedList<Review>>? = null
    ): LiveData<PagedList<Review>> {
        // Assigning value must happen on the main thread, so this method has to be called from
        // there.
        state.value = ResponseState.LOADING
        val searchBody = mainRepo.getBaseBody()?.run {
            ReviewBody(
                productId = productId,
                pageSize = pageSize,
                pageIndex = pageIndex,
                appInstanceId = appInstanceId,
                deviceModel = deviceModel,
                osName = osName,
                osVersion = osVersion
            )
        }

        // The !! throws when the base body is null, after state has already been set to LOADING.
        return bookRepo.getAllReviews(searchBody!!, state)
    }

    companion object {
        /**
         * Lives in the companion object, so one instance is shared by all ProductViewModel
         * instances for the life of the process.
         */
        var searchProductsobs = MediatorLiveData<PagedList<Product>>()
    }

    /**
     * Reports false when there is no active network, as well as when the active network is not
     * connected.
     */
    fun checkConnectivity(): Boolean {
        return cm.activeNetworkInfo?.isConnected ?: false
    }


    /**
     * The repository returns a nullable flag; comparing with true turns null into false.
     */
    fun checkAuthenticated(): Boolean {
        return bookRepo.checkAuthenticated() == true
    }

    /**
     * Passes allList, observer and listener through to the repository and returns its list, or
     * null when the base body is null.
     */
    fun getProductContentsById(
        productId: String,
        allList:Boolean? = false,
        observer: MutableLiveData<Response<ArrayList<Chapter>>>? = null,
        listener: ((ArrayList<Chapter>) -> Unit)? = null
    ): List<Chapter>? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
                bookRepo.getProductContentsById(this, allList, observer, listener)
        }
    }

    /**
     * Same ChapterBody as the online variant, but the chapters come from the repository's offline
     * source with no observer.
     */
    fun getProductContentsByIdOffline(productId: String,allList:Boolean? = false): List<Chapter>? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getProductContentsByIdOffline(this, allList)
        }
    }

    /**
     * Returns the saved position for the product, or null if the repository has none.
     */
    fun getAudioLocator(productId: String): AudioLocator? {
        return bookRepo.getAudioLocator(productId)
    }

    fun setAudioLocator(productId: String, chapterId: String, position: Long = 0) {
        // The default position of 0 saves the chapter without an offset.
        bookRepo.setAudioLocator(AudioLocator(productId= productId, chapterId = chapterId, position = position))
    }

        /**
         * This method and the three after it build the same ChapterBody from the product id and
         * differ only in the repository call: sample content, content index, EPUB sample or full
         * EPUB.
         */
        fun getProductContentSample(productId: String, observer: MutableLiveData<Response<Chapter>>? = null): Chapter? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getProductContentsSample(this, observer)
        }
    }
    
    fun getProductContentIndex(productId: String, observer: MutableLiveData<Response<Chapter>>? = null): Chapter? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getProductContentIndex(this, observer)
        }
    }

    fun getProductEpubSample(productId: String, observer: MutableLiveData<Response<Chapter>>? = null): Chapter? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getProductEpubSample(this, observer)
        }
    }

    fun getProductEpub(productId: String, observer: MutableLiveData<Response<Chapter>>? = null): Chapter? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getProductEpub(this, observer)
        }
    }

    /**
     * Overload of getProductEpub that reports through a GetProductEpubListener instead of a
     * LiveData; the body is built the same way.
     */
    fun getProductEpub(productId: String, getProductEpubListener: GetProductEpubListener): Chapter? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getProductEpub(this, getProductEpubListener)
        }
    }

    /**
     * Reads the EPUB chapter from the repository's offline source; returns null when the base body
     * is null.
     */
    fun getEpubChapterOffline(productId: String): Chapter? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ChapterBody(
                appInstanceId = appInstanceId, osName = osName,
                osVersion = osVersion, deviceModel = deviceModel, productId = productId
            )
        }

        return contentBody?.run {
            bookRepo.getEpubChapterOffline(this)
        }
    }

    /**
     * By default requests the first page of ten related products; nothing is sent when the base
     * body is null.
     */
    fun getRelatedProductById(productId: String, pageSize: Int = 10, pageIndex: Int = 0, observer: ((Response<RelatedProductResponse>) -> Unit)? = null){
        val productBody = mainRepo.getBaseBody()?.run {
            RelatedProductBody(appInstanceId, deviceModel, osName, osVersion, pageIndex, pageSize, productId)
        }
        productBody?.run {
           bookRepo.getRelatedProductById(this, observer) 
        }
    }

    /**
     * The token request names a product, a chapter and contentSecurityType, and both overloads
     * return the repository's ProductToken or null.
     */
    fun getProductToken(
        productId: String,
        chapterId: String,
        contentSecurityType: String,
        observer: MutableLiveData<Response<ProductToken>>? = null
    ): ProductToken? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ProductTokenBody(
                appInstanceId = appInstanceId,
                chapterId = chapterId,
                contentSecurityType = contentSecurityType,
                osName = osName,
                osVersion = osVersion,
                productId = productId,
                deviceModel = deviceModel
            )
        }

        return contentBody?.run {
            bookRepo.getProductToken(this, observer)
        }
    }

    /**
     * Listener overload of getProductToken; the request body is identical.
     */
    fun getProductToken(productId: String, chapterId: String, contentSecurityType:String, getProductTokenListener: GetProductTokenListener): ProductToken? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ProductTokenBody(
                appInstanceId = appInstanceId,
                chapterId = chapterId,
                contentSecurityType = contentSecurityType,
                osName = osName,
                osVersion = osVersion,
                productId = productId,
                deviceModel = deviceModel
            )
        }

        return contentBody?.run {
            bookRepo.getProductToken(this, getProductTokenListener)
        }
    }

    /**
     * Passes contentBody, which at this point is the same non-null object as the run receiver, to
     * the offline token lookup.
     */
    fun getProductTokenOffline(productId: String,chapterId: String,contentSecurityType: String): ProductToken? {
        val contentBody = mainRepo.getBaseBody()?.run {
            ProductTokenBody(
                appInstanceId = appInstanceId,chapterId=chapterId,contentSecurityType = contentSecurityType,
                osName = osName,
                osVersion = osVersion,
                productId = productId,
                deviceModel = deviceModel
            )
        }

        return contentBody?.run {
            bookRepo.getProductTokenOffline(contentBody)
        }
    }

    /**
     * Both observer and wishListCallback are forwarded, so the repository may report through
     * either or both.
     */
    fun addToWishList(productId: String,observer: MutableLiveData<Response<String>>? = null, wishListCallback: WishListCallback? = null) {
        val contentBody = mainRepo.getBaseBody()?.run {
            ProductBody(
                appInstanceId = appInstanceId,
                osName = osName,
                osVersion = osVersion,
                productId = productId,
                deviceModel = deviceModel
            )
        }

        contentBody?.run {
            bookRepo.addToWishList(productBody = this, observer = observer, wishListCallback = wishListCallback)
        }
    }

    /**
     * Chained like addToWishList, but sends the body to the repository's delete call.
     */
    fun deleteFromWishList(productId: String,observer: MutableLiveData<Response<String>>? = null, wishListCallback: WishListCallback? = null) {
        mainRepo.getBaseBody()?.run {
            ProductBody(
                appInstanceId = appInstanceId,
                osName = osName,
                osVersion = osVersion,
                productId = productId,
                deviceModel = deviceModel
            )
        }?.run {
            bookRepo.deleteFromWishList(productBody = this, observer = observer, wishListCallback = wishListCallback)
        }
    }

    /**
     * The !! makes the wish list request throw when the base body is null, instead of returning
     * null as most other methods do.
     */
    fun getWishList(pageIndex: Int, pageSize: Int, state: MutableLiveData<ResponseState>?=null) = bookRepo.getWishList(
        mainRepo.getBaseBody()?.run {
            LibraryBody(
                appInstanceId,
                deviceModel,
                osName,
                osVersion,
                pageIndex,
                pageSize)
        }!!,
        state
    )

    /**
     * The body is always built here: with a null base body its app and device fields are null, but
     * the request is still sent.
     */
    fun deleteAuthorityFromFollowing(authorityId: String, observer: MutableLiveData<Response<JsonObject>>? = null){
       val baseBody = mainRepo.getBaseBody()
       val body = AuthorityFollowBody(
            appInstanceId = baseBody?.appInstanceId,
            authorityId = authorityId,
            deviceModel = baseBody?.deviceModel,
            osName = baseBody?.osName,
            osVersion = baseBody?.osVersion,
        )

        bookRepo.deleteAuthorityFromFollowing(body, observer)
    }

    /**
     * Mirror of deleteAuthorityFromFollowing that adds the follow; the same null handling applies.
     */
    fun addAuthorityToFollowing(authorityId: String, observer: MutableLiveData<Response<JsonObject>>? = null){
        val baseBody = mainRepo.getBaseBody()
        val body = AuthorityFollowBody(
            appInstanceId = baseBody?.appInstanceId,
            authorityId = authorityId,
            deviceModel = baseBody?.deviceModel,
            osName = baseBody?.osName,
            osVersion = baseBody?.osVersion,
        )

        bookRepo.addAuthorityToFollowing(body, observer)
    }

    /**
     * Sends the base body itself as the request, so a null base body throws.
     */
    fun getHomeList(
        getHomeListCallback: GetHomeListCallback? = null,
       ) = bookRepo.listsMetaData(mainRepo.getBaseBody()!!, getHomeListCallback)

   /**
    * Builds a page request for one home list, scoped by product type and filters; the HomeList
    * object is also passed so the repository can relate the results to it.
    */
   fun getHomeListContents(
        homeList: HomeList,
        type: String?,
        pageSize: Int,
        pageIndex: Int,
        getHomeListContentCallback: GetHomeListContentCallback? = null,
        filters: ArrayList<SearchFilterX>?
    ) {
        val body = mainRepo.getBaseBody()?.run {
            HomeListContentBody(
                appInstanceId,
                deviceModel,
                listId = homeList.id,
                osName = osName,
                osVersion = osVersion,
                pageIndex = pageIndex,
                pageSize = pageSize,
                productType = type,
                filters = filters
            )
        }
        body?.run {
            bookRepo.getHomeListContents(body, homeList, getHomeListContentCallback)
        }
    }

    /**
     * Same body as getHomeListContents; the GetHomeListProductContentCallback type selects a
     * different repository overload.
     */
    fun getHomeListContentsProduct(
        homeList: HomeList,
        type: String?,
        pageSize: Int,
        pageIndex: Int,
        getHomeListContentCallback: GetHomeListProductContentCallback? = null,
        filters: ArrayList<SearchFilterX>?
    ) {
        val body = mainRepo.getBaseBody()?.run {
            HomeListContentBody(
                appInstanceId,
                deviceModel,
                listId = homeList.id,
                osName = osName,
                osVersion = osVersion,
                pageIndex = pageIndex,
                pageSize = pageSize,
                productType = type,
                filters = filters
            )
        }
        body?.run {
            bookRepo.getHomeListContents(body, homeList, getHomeListContentCallback)
        }
    }


    /**
     * Takes only the list id rather than a HomeList and returns paged LiveData, with progress
     * reported through state.
     */
    fun getHomeListContentsPageList(
        listId: String,
        type: String?,
        pageSize: Int,
        pageIndex: Int,
        getHomeListContentCallback: GetHomeListContentCallback? = null,
        state: MutableLiveData<ResponseState>? = null,
        filters: ArrayList<SearchFilterX>?
    ): LiveData<PagedList<Product>>? {
        val body = mainRepo.getBaseBody()?.run {
            HomeListContentBody(
                appInstanceId, deviceModel, listId = listId,
                osName = osName, osVersion = osVersion,
                pageIndex = pageIndex, pageSize = pageSize, productType = type, filters = filters
            )
        }

        return body?.run {
            bookRepo.getHomeListContents(body, state)
        }
    }


    /**
     * Wraps one SystemActionMobileApiModel in a list, with null as its first argument. The
     * customerId written into the entry is read from bookRepo.getCustomerId().
     */
    fun logSystemAction(
        action: String?,
        actionCode: Int?,
        actionTimeInUnixMilliseconds: Long?,
        controller: String?,
        customerId: String?,
        entityId: String?,
        entityName: String?,
        ignoreEntity: Boolean
    ) {
        val body = mainRepo.getBaseBody()?.run {
            LogSystemBody(
                appInstanceId, deviceModel, osName, osVersion,
                arrayListOf(
                    SystemActionMobileApiModel(
                        null,
                        action = action, actionCode = actionCode, actionTimeInUnixMilliseconds = actionTimeInUnixMilliseconds,
                        controller = controller, customerId = bookRepo.getCustomerId(),
                        entityId = entityId, entityName = entityName,
                        ignoreEntity = ignoreEntity)
                )
            )
        }
        body?.run {
            bookRepo.logSystemActions(body)
        }
    }

    /**
     * Records reading or listening progress, a percent and a time, for one chapter; nothing is
     * sent without a base body.
     */
    fun logProductStatus(productId:String , chapterId:String ,
    percent:Double , time:Long) {
        mainRepo.getBaseBody()?.run {
            LogProductStatusBody(
                appInstanceId,
                chapterId,
                deviceModel,
                osName,
                osVersion,
                percent,
                productId,
                time
            )
        }?.run {
            bookRepo.logProductStatus(this)
        }
    }

    /**
     * Stored by the repository; getAudioUrlByQualityRate and getQualityDrawable read it back
     * through getQualityRate.
     */
    fun setQualityRate(qualityRate: Int) {
        bookRepo.setQualityRate(qualityRate)
    }

    fun getQualityRate() = bookRepo.getQualityRate()

    fun getAllPairChapterUrl(productId: String){
        getProductContentsByIdOffline(productId)?.run {
            val list = mutableListOf<Pair<Chapter, String>>()
            forEach {
                val url = getAudioUrlByQualityRate(it)
                list.add(Pair(it, url))
            }
        }
    }


    // Picks the URL matching the selected quality rate, falling back to the first URL.
    private fun getAudioUrlByQualityRate(chapter: Chapter?): String {
        var url: String? = null
        // A null chapter, null urls or an empty list leaves url null, so the method returns an
        // empty string.
        if ((chapter?.urls?.size ?: 0) > 0) {
            // Example: with the rate set to 128 and urls rated 64 then 128, the 128 entry's url is
            // returned. With the rate set to 96 there is no match, so the first entry's url is
            // used.
            url = chapter?.urls
                ?.find { urls -> urls.qualityRate?.toInt() == getQualityRate() }?.url
                ?: chapter?.urls?.get(0)?.url
        }
        // A matching entry whose url is null also ends here as an empty string.
        return url ?: ""
    }

    /**
     * Sleep settings are read and written only through the repository; this ViewModel keeps no
     * copy.
     */
    fun getSleepEndOfTrack() = bookRepo.getSleepEndOfTrack()
    fun setSleepEndOfTrack(status: Boolean) {
        bookRepo.setSleepEndOfTrack(status)
    }

    fun getSleepTimer() = bookRepo.getSleepTimer()
    fun setSleepTimer(status: Int) {
        bookRepo.setSleepTimer(status)
    }

    /**
     * Only a quality rate of exactly 128 selects ic_quality_128; any other value, including 64,
     * selects the 64 icon.
     */
    fun getQualityDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context, if (getQualityRate() == 128 ) R.drawable.ic_quality_128 else
                R.drawable.ic_play_or_download_quality_64
        )
    }

    /**
     * Logs under one fixed event name with a single parameter named by key; a null message is sent
     * as an empty string.
     */
    fun sendFirebaseLog(context: Context, key: String, message: String?){
        FirebaseAnalytics.getInstance(context).logEvent("EXO_PALYER_ERROR"){
            param(key, message ?: "")
        }
    }

    fun addAudioBookmark(product: Product, bookmarkTime: Long) {

    }

    fun removeBookMark(product: Product, bookmarkTime: Long) {

    }

    fun observe(searchProducts: MutableLiveData<PagedList<Product>>? = null) {

    }

    /**
     * Forwards the chapter and both keys to the repository as given, including nulls.
     */
    fun downloadAudio(chapterId: Chapter?, awsAccessKey: String?, awsSecretKey: String?) {
        bookRepo.downloadAudio(chapterId, awsAccessKey, awsSecretKey)
    }

    /**
     * isSystemBookmark defaults to false and is passed through to the repository, which returns
     * observable LiveData.
     */
    fun getPDFBookmark(productId: String, isSystemBookmark: Boolean = false): LiveData<PDFBookmark?> {
        return bookRepo.getPDFBookmark(productId,isSystemBookmark)
    }

    /**
     * The repository decides between insert and update for the bookmark.
     */
    fun insertOrUpdate(bookmark: PDFBookmark) {
        bookRepo.insertOrUpdatePDFBookmark(bookmark)
    }

    /**
     * Declared after the methods but initialized during construction like every property, so it
     * already exists when searchProduct first uses it. The repository writes to it directly, and
     * the mediator source added in searchProduct also sets it.
     */
    var searchFilterLiveData: MediatorLiveData<SearchResultBody> = MediatorLiveData()
    /**
     * Receives the repository's search state through the source that searchProduct wires up.
     */
    var searchState: MediatorLiveData<Response<SearchResultBody>> = MediatorLiveData()

}
