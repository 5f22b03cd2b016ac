/*
 * Serves product data to the UI by pairing the Room database (MainDataBase) with Retrofit calls on
 * ProductApi, and it also reads session and player settings from SharedPreferences. Most lookups
 * are cache-first: the stored row is returned or set on the observer at once. The enqueued request
 * then lands in a callback that stores the server data and reports it only when nothing was
 * cached. Every request carries the stored session token from getToken. Paged lists for search,
 * reviews, wish list and home features come from data-source factories sized by the request body,
 * and shared searches merge into one long-lived MediatorLiveData. Methods that set observer.value
 * directly must run on the main thread, and their DAO calls run on that same calling thread.
 */
package com.elsavik.repo.products.book

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import com.elsavik.model.AudioLocator
import com.elsavik.model.Banner
import com.elsavik.model.Chapter
import com.elsavik.model.ChapterResult
import com.elsavik.model.Filter
import com.elsavik.model.HomeList
import com.elsavik.model.Library
import com.elsavik.model.LogProductStatusBody
import com.elsavik.model.PDFBookmark
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.model.ProductToken
import com.elsavik.model.Review
import com.elsavik.model.StringLocator
import com.elsavik.model.response.Response
import com.elsavik.network.BaseBody
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.product.AuthorityFollowBody
import com.elsavik.network.product.BannerResult
import com.elsavik.network.product.ChapterBody
import com.elsavik.network.product.HomeListContentBody
import com.elsavik.network.product.HomeListContentResponse
import com.elsavik.network.product.HomeListResponse
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.LogSystemBody
import com.elsavik.network.product.ProductApi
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
import com.elsavik.ui.home.callback.GetHomeListCallback
import com.elsavik.ui.home.callback.GetHomeListContentCallback
import com.elsavik.ui.home.callback.GetHomeListProductContentCallback
import com.elsavik.ui.home.datasources.ProductFeatureDataSourceFactory
import com.elsavik.ui.library.callback.GetProductEpubListener
import com.elsavik.ui.library.callback.GetProductTokenListener
import com.elsavik.ui.product.adapter.WishListDataSourceFactory
import com.elsavik.ui.product.callback.ProductListCallback
import com.elsavik.ui.product.fragment.WishListCallback
import com.elsavik.ui.search.adapter.ReviewDataSourceFactory
import com.elsavik.ui.search.paging.ProductsDataSourceFactory
import com.elsavik.utils.ErrorCodes
import com.elsavik.utils.ResponseState

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback

/**
 * The database, API and preferences arrive by injection, and the class is scoped to ProductScope.
 * Components sharing that scope therefore share the search state held in the fields below.
 */
@ProductScope
class BookRepo @Inject constructor(internal var mainDataBase: MainDataBase, var productApi: ProductApi,
                                   var sharedPreferences: SharedPreferences) {
    /**
     * Set by getWishList to the last paged list it built; null until the first call.
     */
    var wishList: LiveData<PagedList<Library>>? = null
    /**
     * Single LiveData that search returns when addSource is true. Each new search swaps which
     * paged list feeds it, so an observer attached once keeps receiving the latest search.
     */
    var searchList = MediatorLiveData<PagedList<Product>>()
    /**
     * Paged list currently feeding searchList, kept so the next search can detach it.
     */
    private var lastSearchSource: LiveData<PagedList<Product>>? = null

    /**
     * Together with stateSearch, receives the filter results and load state of the latest shared
     * search; the factory reports into both when addSource is true.
     */
    var observerFilter = MediatorLiveData<SearchResultBody>()
    var stateSearch = MediatorLiveData<Response<SearchResultBody>>()

    /**
     * True only when a token is stored and PREF_IS_GUEST is false. The guest flag defaults to
     * true, so a stored token with no stored flag still counts as unauthenticated. The &&
     * expression never yields null despite the nullable return type.
     */
    fun checkAuthenticated(): Boolean? {
        return ((sharedPreferences.getString("PREF_TOKEN", null) != null)
                && !sharedPreferences.getBoolean("PREF_IS_GUEST", true))
    }

    /**
     * Falls back to "" when no token is stored, so every request gets a non-null token argument.
     */
    fun getToken(): String {
        return sharedPreferences.getString("PREF_TOKEN", null) ?: ""
    }

    /**
     * With addSource true, the factory reports into this repository's observerFilter and
     * stateSearch, and the return value is always searchList. With false, the caller's observer
     * and state receive those reports, and a fresh, unshared paged list is returned.
     */
    fun search(searchBody: SearchBody, observer: MutableLiveData<SearchResultBody>? = null,
               state:MutableLiveData<Response<SearchResultBody>>? = null,
               addSource:Boolean = true): LiveData<PagedList<Product>> {
        val sourceFactory = ProductsDataSourceFactory(productApi, getToken(), searchBody, mainDataBase,
                if(addSource) observerFilter else observer,
                if(addSource) stateSearch else state)

        // Page size falls back to 10, and the first load asks for twice that. A null pageSize
        // gives pages of 10 and an initial load of 20; pageSize 25 gives 25 and 50. Placeholders
        // are off, so the list only holds loaded items.
        val config = PagedList.Config.Builder().setPageSize(searchBody.pageSize ?: 10)
                .setInitialLoadSizeHint((searchBody.pageSize ?: 10) * 2)
                .setEnablePlaceholders(false)
                .build()
        // Each source is removed before it is added. MediatorLiveData throws when the same source
        // is added again with a different observer, so this keeps one subscription per source.
        if (addSource) {
            observerFilter.removeSource(sourceFactory.observerFilter)
            observerFilter.addSource(sourceFactory.observerFilter) {
                observerFilter.postValue(it)
            }

            stateSearch.removeSource(sourceFactory.stateSearch)
            stateSearch.addSource(sourceFactory.stateSearch) {
                stateSearch.postValue(it)
            }

            val pagedList = LivePagedListBuilder(sourceFactory, config).build()
            // Detaching the previous paged list stops an older search from overwriting searchList
            // after the new one is attached.
            lastSearchSource?.let { searchList.removeSource(it) }
            lastSearchSource = pagedList
            // postValue queues each page list for the main thread, so searchList updates arrive
            // asynchronously even when this runs there.
            searchList.addSource(pagedList) {
                searchList.postValue(it)
            }

            return searchList
        } else {
            return LivePagedListBuilder(sourceFactory, config).build()
        }
    }

    /**
     * Reports loading before the request. On success it reports the products, or an empty list
     * when the body or its products are null. An HTTP error carries the response message and the
     * error body converted by ErrorCodes, and a transport failure passes only the throwable's
     * text.
     */
    fun getAuthorMoreProduct(searchBody: SearchBody, productListCallback: ProductListCallback? = null) {
        productListCallback?.getProducts(Response.loading())
        productApi.search(getToken(), searchBody)?.enqueue(object : Callback<SearchResultBody> {
            override fun onResponse(call: Call<SearchResultBody>, response: retrofit2.Response<SearchResultBody>) {
                if (response.isSuccessful) {
                    productListCallback?.getProducts(Response.success(response.body()?.products ?: ArrayList()))
                } else {
                    productListCallback?.getProducts(Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
                }
            }

            override fun onFailure(call: Call<SearchResultBody>, t: Throwable) {
                productListCallback?.getProducts(Response.error(t.toString()))
            }

        })
    }

    fun searchCategoryProduct(searchBody: SearchBody,
                              observer: MutableLiveData<Response<ArrayList<Product>>>? = null) {
        // apply changes the caller's own body, so its pageIndex stays 0 after this call. Every
        // returned product is stored before the observer hears of the list.
        productApi.search(getToken(), searchBody.apply { pageIndex = 0 })?.enqueue(object : Callback<SearchResultBody> {
            override fun onResponse(call: Call<SearchResultBody>, response: retrofit2.Response<SearchResultBody>) {
                if (response.isSuccessful) {
                    response.body()?.products?.forEach {
                        // The single-product addBook drops insert errors, so one failing row stops
                        // neither the remaining inserts nor the post below.
                        addBook(it)
                    }
                    observer?.postValue(Response.success(response.body()?.products ?: ArrayList()))
                } else {
                    observer?.postValue(Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
                }
            }

            override fun onFailure(call: Call<SearchResultBody>, t: Throwable) {
                observer?.postValue(Response.error(t.toString()))
            }

        })
    }

    /**
     * Any exception from the insert is dropped, so the caller cannot tell whether the row was
     * written.
     */
    fun addBook(product: Product) {
        try {
            mainDataBase.bookDao().insert(product)
        } catch (e: Exception) {
        }
    }

    /**
     * Each incoming product's contents are replaced by those of the stored book with the same id,
     * or by null when none is stored. A bulk insert therefore keeps stored contents rather than
     * the server's. Unlike the single-product version, insert failures here propagate to the
     * caller.
     */
    fun addBook(products: List<Product>) {
        products.forEach {
            it.contents = mainDataBase.bookDao().getBookById(it.id)?.contents
        }
        mainDataBase.bookDao().insert(products)
    }

    fun getAllBooks(): List<Product>? {
        return mainDataBase.bookDao().getBooks()
    }

    /**
     * Returns a Room paging factory over the category's stored books; nothing is fetched from the
     * server here.
     */
    fun getBooksByCategoryId(id: String): DataSource.Factory<Int, Product> {
        return mainDataBase.bookDao().getBooksByCategory(id)
    }

    /**
     * Page size defaults to 50 with a first load of 100, and the factory reports load state
     * through state.
     */
    fun getAllReviews(reviewBody: ReviewBody, state: MutableLiveData<ResponseState>? = null): LiveData<PagedList<Review>> {
        val sourceFactory = ReviewDataSourceFactory(productApi, getToken(), reviewBody, mainDataBase, state)
        val config = PagedList.Config.Builder().setPageSize(reviewBody.pageSize ?: 50)
                .setInitialLoadSizeHint((reviewBody.pageSize ?: 50) * 2)
                .setEnablePlaceholders(false)
                .build()
        return LivePagedListBuilder(sourceFactory, config).build()
    }

    /**
     * Returns the stored product at once, or null if it is not stored, while the request runs. The
     * callback sees loading first; the server product reaches it later through BookByIdCallback,
     * which is also handed this repository.
     */
    fun getBookById(productBody: ProductBody, callback: ((Response<Product>) -> Unit)? = null): Product? {
        callback?.invoke(Response.loading())

        productApi.getProductById(getToken(), productBody)?.enqueue(BookByIdCallback(callback, this))

        return mainDataBase.bookDao().getBookById(productBody.productId)
    }

    /**
     * Reads only the stored row and sends no request.
     */
    fun getBookByIdOffline(productBody: ProductBody): Product? {
        return mainDataBase.bookDao().getBookById(productBody.productId)
    }

    /**
     * Works like getBookById but is keyed by link. A null link is looked up as "" in storage,
     * while the body is sent unchanged.
     */
    fun getBookByLink(productBody: ProductBody, callback: ((Response<Product>) -> Unit)? = null): Product? {
        callback?.invoke(Response.loading())

        productApi.getProductByLink(getToken(), productBody)?.enqueue(BookByLinkCallback(callback, this))

        return mainDataBase.bookDao().getBookByLink(productBody.link ?: "")
    }

    /**
     * A null locator is ignored rather than inserted.
     */
    fun insertLocator(locator: StringLocator?) {
        if(locator != null) {
            mainDataBase.stringLocatorDao().insert(locator)
        }
    }

    fun getLocator(bookId: String): StringLocator? {
        return mainDataBase.stringLocatorDao().getByProductId(bookId)
    }

    /**
     * Scans every stored book and replaces each attribute whose non-null ValueId equals the given
     * one. Only books that changed are written back, and with no match an empty list is inserted.
     * Example: with book A holding ValueIds 1 and 2, book B holding 3, and a new attribute of
     * ValueId 2, only A is rewritten.
     */
    fun updateSpecificAttribute(specificAttribute: ProductObjectAttribute) {
        var list = ArrayList<Product>()
        getAllBooks()?.forEach { product ->
            var isFind = false

            product.productObjectAttribute?.forEachIndexed { index, attribute ->
                if (attribute?.ValueId != null && attribute.ValueId == specificAttribute.ValueId) {
                    // The loop continues after a match, so one book with several entries sharing
                    // the ValueId gets all of them replaced.
                    isFind = true

                    product.productObjectAttribute?.set(index, specificAttribute)
                }
            }

            if (isFind) {
                list.add(product)
            }
        }

        mainDataBase.bookDao().insert(list)
    }

    fun updateLastChapter(productId: String, chapterId: String): Int {
        return mainDataBase.bookDao().updateLastChapter(productId, chapterId)
    }

    /**
     * allList picks between the two chapter queries for the cache. Cached chapters are set on the
     * observer synchronously, which requires the main thread. The server list is stored and
     * handed on by BookRepoGetProductContentsByIdCallback.
     */
    fun getProductContentsById(chapterBody: ChapterBody, allList: Boolean? = false, observer: MutableLiveData<Response<ArrayList<Chapter>>>?,
                               listener: ((ArrayList<Chapter>) -> Unit)? = null): List<Chapter>? {
        // Only allList == false takes the filtered query; a null allList is not false and so
        // returns every chapter. The type match is case-sensitive, and "pdf" is lower-case unlike
        // the other types.
        val cacheChapters = if (allList == false) {
            // the contents, as the server's answer posts them (BookRepoGetProductContentsByIdCallback): no samples
            mainDataBase.chapterDao().getByProductId(chapterBody.productId).filter { it.type == "Audio" || it.type == "Epub" || it.type == "Video" || it.type == "pdf" }
        } else {
            mainDataBase.chapterDao().getAllByProductId(chapterBody.productId)
        }

        // Ref.BooleanRef is a mutable box shared with the callback, so the callback can read the
        // flag after this method has returned.
        val sourcePosted = Ref.BooleanRef()
        // sourcePosted marks that the observer already holds cached chapters. A later successful
        // network result then only refreshes storage and does not overwrite what the UI shows.
        if (!cacheChapters.isNullOrEmpty()) {
            // The cached list is copied into a new ArrayList because the observer's type requires
            // ArrayList.
            var chapters = ArrayList<Chapter>()
            chapters.addAll(cacheChapters?.toMutableList()!!)

            observer?.value = Response.success(chapters)
            sourcePosted.element = true
        }
        productApi.getProductContentsById(getToken(), chapterBody)
                ?.enqueue(BookRepoGetProductContentsByIdCallback(observer, sourcePosted, listener, chapterBody, this))

        // Returns only the cached list, which may be empty; the server result never reaches the
        // return value.
        return cacheChapters
    }

    /**
     * Uses the same selection as getProductContentsById, including a null allList returning every
     * chapter, but sends no request.
     */
    fun getProductContentsByIdOffline(chapterBody: ChapterBody, allList: Boolean? = false): List<Chapter>? {
        return if (allList == false) {
            mainDataBase.chapterDao().getByProductId(chapterBody.productId).filter { it.type == "Audio" || it.type == "Epub" || it.type == "Video" || it.type == "pdf" }
        } else {
            mainDataBase.chapterDao().getAllByProductId(chapterBody.productId)
        }
    }

    /**
     * Loading is set first, then replaced by the cached sample if one exists. The sample stored
     * from the server list (BookRepoGetProductContentsSampleCallback) is posted only when nothing
     * was cached.
     */
    fun getProductContentsSample(chapterBody: ChapterBody, observer: MutableLiveData<Response<Chapter>>?):Chapter? {
        observer?.value = Response.loading()
        val cacheChapters = mainDataBase.chapterDao().getSample(chapterBody.productId)

        val sourcePosted = Ref.BooleanRef()

        if(cacheChapters != null){
            observer?.value = Response.success(cacheChapters)
            sourcePosted.element = true
        }

        // The sample is requested through the same contents endpoint that getProductContentsById
        // uses.
        productApi.getProductContentsById(getToken(), chapterBody)
                ?.enqueue(BookRepoGetProductContentsSampleCallback(observer, sourcePosted, this, chapterBody))

        return cacheChapters
    }

    fun getAudioLocator(productId: String): AudioLocator? {
        return mainDataBase.audioLocatorDao().getAudioLocatorById(productId)
    }

    fun setAudioLocator(audioLocator: AudioLocator) {
        return mainDataBase.audioLocatorDao().insert(audioLocator)
    }

    /**
     * Cache-first lookup of the product's content-index chapter. The server chapters are always
     * written to storage (ChapterIndexCallback); the stored index is posted only when nothing was
     * cached.
     */
    fun getProductContentIndex(chapterBody: ChapterBody, observer: MutableLiveData<Response<Chapter>>?): Chapter? {
        val cacheChapters = mainDataBase.chapterDao().getContentIndex(chapterBody.productId)

        val isFind = Ref.BooleanRef()

        if (cacheChapters != null) {
            observer?.value = Response.success(cacheChapters)
            isFind.element = true
        }

        // isFind plays the same role as sourcePosted in getProductContentsById.
        productApi.getProductContentsById(getToken(), chapterBody)
                ?.enqueue(ChapterIndexCallback(observer, isFind, this, chapterBody))

        return cacheChapters
    }

    /**
     * The observer is set to loading first, then to the cached sample if one exists. Server data
     * replaces it only when nothing was cached.
     */
    fun getProductEpubSample(chapterBody: ChapterBody, observer: MutableLiveData<Response<Chapter>>?): Chapter? {
        var epubSample = mainDataBase.chapterDao().getEpubSample(chapterBody.productId)

        val isFind = Ref.BooleanRef()

        // Both values are set synchronously, so an active observer gets loading immediately
        // followed by the cached sample.
        observer?.value = Response.loading()

        if (epubSample != null) {
            observer?.value = Response.success(epubSample)
            isFind.element = true
        }

        productApi.getProductContentsById(getToken(), chapterBody)
                ?.enqueue(EpubSampleCallback(observer, isFind, this, chapterBody))

        return epubSample
    }

    /**
     * With a cached epub the server chapters are only stored; nothing more is posted.
     */
    fun getProductEpub(chapterBody: ChapterBody, observer: MutableLiveData<Response<Chapter>>?): Chapter? {
        // Unlike the sample lookups, no loading state is set. The observer stays untouched until
        // either the cache hit below or the callback reports.
        val epub = mainDataBase.chapterDao().getEpub(chapterBody.productId)

        val isFind = Ref.BooleanRef()

        if (epub != null) {
            observer?.value = Response.success(epub)
            isFind.element = true
        }

        productApi.getProductContentsById(getToken(), chapterBody)
                ?.enqueue(BookRepoGetProductEpubCallback(observer, isFind, this, chapterBody))

        return epub
    }

    /**
     * Listener counterpart of the method above. The cached epub goes to the listener
     * synchronously, and BookRepoGetProductEpubListenerCallback receives the same isFind flag.
     */
    fun getProductEpub(chapterBody: ChapterBody, getProductEpubListener: GetProductEpubListener): Chapter? {
        val epub = mainDataBase.chapterDao().getEpub(chapterBody.productId)

        val isFind = Ref.BooleanRef()

        if (epub != null) {
            getProductEpubListener.getProductEpub(Response.success(epub))
            isFind.element = true
        }
        productApi.getProductContentsById(getToken(), chapterBody)
                ?.enqueue(BookRepoGetProductEpubListenerCallback(getProductEpubListener, isFind, this, chapterBody))

        return epub
    }

    fun getEpubChapterOffline(chapterBody: ChapterBody): Chapter? {
        return mainDataBase.chapterDao().getEpub(chapterBody.productId)
    }

    /**
     * Reports loading, then one of three results: the JSON body on success, the message with the
     * converted error body on an HTTP error, or the throwable's text on a transport failure.
     */
    fun addReview(reviewProduct: ReviewBody, callback: ((Response<JsonObject>) -> Unit)? = null) {
        callback?.invoke(Response.loading())
        productApi.addProductReview(getToken(), reviewProduct)?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                if (response.isSuccessful) {
                    callback?.invoke(Response.success(response.body()))
                } else {
                    callback?.invoke(Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                callback?.invoke(Response.error(t.toString()))
            }

        })
    }

    /**
     * Returns the stored reviews for the product as LiveData. Server reviews go to the observer,
     * then are tagged with the product id and written to the review table (ReviewsCallback).
     * productId must be non-null.
     */
    fun getReviews(reviewProduct: ReviewBody, observer: MutableLiveData<Response<ReviewResponseBody>>? = null)
            : LiveData<List<Review>> {
        observer?.value = Response.loading()
        productApi.getProductReviewsById(getToken(), reviewProduct)?.enqueue(ReviewsCallback(observer, this, reviewProduct))
        // The !! throws when productId is null, but only after the request has already been
        // enqueued.
        return mainDataBase.reviewDao().getReviewByProductId(reviewProduct.productId!!)
    }

    /**
     * Follows the same loading, success, error and failure reporting as addReview, through a
     * function-typed observer.
     */
    fun setReviewHelpFullness(reviewProduct: ReviewBody, observer: ((Response<JsonObject>) -> Unit)? = null) {
        observer?.invoke(Response.loading())
        productApi.setProductReviewHelpfulness(getToken(), reviewProduct)?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                if (response.isSuccessful) {
                    observer?.invoke(Response.success(response.body()))
                } else {
                    observer?.invoke(Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                observer?.invoke(Response.error(t.toString()))
            }

        })
    }

    /**
     * Each related product takes its contents from the stored book with the same id before the
     * observer is told of success (RelatedProductByIdCallback).
     */
    fun getRelatedProductById(relatedProductBody: RelatedProductBody, observer: ((Response<RelatedProductResponse>) -> Unit)? = null) {
        productApi.getRelatedProductById(getToken(), relatedProductBody)?.enqueue(RelatedProductByIdCallback(observer, this))
    }

    /**
     * Token lookup is keyed by productId and chapterId, with "" for either when null. A cached
     * token is set on the observer after the request is enqueued. Retrofit on Android delivers
     * callbacks on the main thread, so the cached value still arrives first; the server token
     * is then stored and posted, and an error deletes the product's stored tokens
     * (ProductTokenCallback).
     */
    fun getProductToken(productTokenBody: ProductTokenBody, observer: MutableLiveData<Response<ProductToken>>? = null): ProductToken? {
        // Logs the whole request body as JSON under the tag TAG.
        Log.d("TAG", "onViewCreated: inDownload ${Gson().toJson(productTokenBody, ProductTokenBody::class.java)}")
        // Null ids are looked up as "", so a body without a chapterId only matches a token stored
        // with chapterId "".
        var productToken = mainDataBase.productTokenDao().getProductTokenById(productTokenBody.productId
                ?: "",productTokenBody.chapterId ?: "")

        productApi.getProductToken(getToken(), productTokenBody)?.enqueue(ProductTokenCallback(observer, productTokenBody, this))

        // The cached token is applied only when an observer exists; it is returned either way.
        if (productToken != null && observer != null) {
            observer?.value = Response.success(productToken)
        }

        return productToken
    }

    /**
     * Listener variant of getProductToken with the same caching rules
     * (ProductTokenListenerCallback). The cached token goes to the listener synchronously.
     */
    fun getProductToken(productTokenBody: ProductTokenBody, getProductTokenListener: GetProductTokenListener): ProductToken? {
        Log.d("TAG", "onViewCreated: inDownload ${Gson().toJson(productTokenBody, ProductTokenBody::class.java)}")
        var productToken = mainDataBase.productTokenDao().getProductTokenById(productTokenBody.productId
                ?: "",productTokenBody.chapterId ?: "")

        productApi.getProductToken(getToken(), productTokenBody)
                ?.enqueue(ProductTokenListenerCallback(getProductTokenListener, productTokenBody, this))

        if (productToken != null) {
            getProductTokenListener.getProductToken(Response.success(productToken))
        }

        return productToken
    }

    /**
     * Uses the same lookup keys as getProductToken but sends no request.
     */
    fun getProductTokenOffline(productTokenBody: ProductTokenBody): ProductToken? {
        return mainDataBase.productTokenDao().getProductTokenById(productTokenBody.productId
                ?: "",productTokenBody.chapterId ?: "")
    }

    /**
     * After the server confirms, the local library row is marked as wished, or created from the
     * stored book if absent. Any database failure there is dropped, and the callback and observer
     * still report success. The callback gets every outcome with the response the observer gets,
     * except that a transport failure reaches the callback as errorServer.
     */
    fun addToWishList(productBody: ProductBody, observer: MutableLiveData<Response<String>>?, wishListCallback: WishListCallback? = null) {
        productApi.addToWishList(getToken(), productBody)?.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                observer?.value = Response.error(t.toString())
                wishListCallback?.wishListStatus(true, Response.errorServer(t.toString()))
            }

            override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                if (response.isSuccessful) {
                    try {
                        // Loads the whole library and searches it in memory for the product id.
                        val wishListLib = mainDataBase.libraryDao().getLibrary().find { it.id == productBody.productId }
                        if (wishListLib != null) {
                            wishListLib?.existInWishList = true
                            mainDataBase.libraryDao().update(wishListLib!!)
                        } else {
                            mainDataBase.libraryDao().update(mainDataBase.bookDao().getBookById(productBody.productId)
                                    .toLibrary().apply { existInWishList = true })
                        }
                    } catch (e: Exception) {
                    }
                    // The observer receives the "returnValue" field of the JSON reply as a string,
                    // or "" if absent.
                    val result = Response.success(response.body()?.get("returnValue")?.asString ?: "")
                    // The callback is told before the observer is set, in every branch.
                    wishListCallback?.wishListStatus(true, result)
                    observer?.value = result
                } else {
                    val result = Response.error<String>(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string()))
                    wishListCallback?.wishListStatus(true, result)
                    observer?.value = result
                }

            }

        })
    }

    /**
     * Mirror of addToWishList for removal, with the same error reporting, the same dropped
     * database failures, and the same callback-before-observer order.
     */
    fun deleteFromWishList(productBody: ProductBody, observer: MutableLiveData<Response<String>>?, wishListCallback: WishListCallback? = null) {
        productApi.deleteFromWishList(getToken(), productBody)?.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                observer?.value = Response.error(t.toString())
                wishListCallback?.wishListStatus(false, Response.errorServer(t.toString()))
            }

            override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                if (response.isSuccessful) {
                    try {
                        // Removal marks the row isDeleted as well as clearing existInWishList. A
                        // missing row is created in that state.
                        val wishList = mainDataBase.libraryDao().getLibrary().find { it.id == productBody.productId }
                        if (wishList != null) {
                            wishList.existInWishList = false
                            wishList.isDeleted = true
                            mainDataBase.libraryDao().update(wishList)
                        } else {
                            mainDataBase.libraryDao().update(mainDataBase.bookDao().getBookById(productBody.productId)
                                    .toLibrary().apply { existInWishList = false; isDeleted = true })
                        }
                    } catch (e: Exception) {
                    }

                    // The callback receives the new wish-list value: false here, true in
                    // addToWishList.
                    val result = Response.success(response.body()?.get("returnValue")?.asString ?: "")
                    wishListCallback?.wishListStatus(false, result)
                    observer?.value = result

                } else {
                    val result = Response.error<String>(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string()))
                    wishListCallback?.wishListStatus(false, result)
                    observer?.value = result
                }

            }
        })
    }

    /**
     * Page size defaults to 50 with a first load of 100. Each call replaces the wishList field, so
     * anything still observing the earlier list is not moved to the new one.
     */
    fun getWishList(libraryBody: LibraryBody, state: MutableLiveData<ResponseState>? = null): LiveData<PagedList<Library>> {
        val sourceFactory = WishListDataSourceFactory(productApi, getToken(), libraryBody, mainDataBase, state)
        val config = PagedList.Config.Builder().setPageSize(libraryBody.pageSize ?: 50)
                .setInitialLoadSizeHint((libraryBody.pageSize ?: 50) * 2)
                .setEnablePlaceholders(false)
                .build()
        wishList = LivePagedListBuilder(sourceFactory, config).build()
        return wishList!!
    }

    fun getCurrentPage(bookID: String, href: String, progression: Double): Long? {
        Log.d("TAG", "getCurrentPage: position: ${mainDataBase.positionsDao().getPositionsByBookId(bookID)}")
        return 0L
    }

    /**
     * Results reach observer through SearchAutoCompleteCallback; nothing is read from or written
     * to storage here.
     */
    fun getSearchAutoComplete(searchAutoCompleteBody: SearchAutoCompleteBody, observer: MutableLiveData<Response<ArrayList<Filter>>>? = null) {
        productApi.searchAutoComplete(getToken(), searchAutoCompleteBody)
                .enqueue(SearchAutoCompleteCallback(observer))
    }

    fun addBookmark() {

    }

    /**
     * The callback sets observer.value directly, relying on Retrofit's main-thread delivery, and a
     * successful body may be null.
     */
    fun deleteAuthorityFromFollowing(authorityFollowBody: AuthorityFollowBody, observer: MutableLiveData<Response<JsonObject>>?) {
        productApi.deleteAuthorityFromFollowing(getToken(), authorityFollowBody)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                        if (response.isSuccessful) {
                            observer?.value = Response.success(response.body())
                        } else {
                            observer?.value = Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string()))
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        observer?.value = Response.error(t.toString())
                    }
                })
    }

    /**
     * Handles replies the same way as deleteAuthorityFromFollowing, but sends the follow request
     * instead.
     */
    fun addAuthorityToFollowing(authorityFollowBody: AuthorityFollowBody, observer: MutableLiveData<Response<JsonObject>>?) {
        productApi.addAuthorityToFollowing(getToken(), authorityFollowBody)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                        if (response.isSuccessful) {
                            observer?.value = Response.success(response.body())
                        } else {
                            observer?.value = Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string()))
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        observer?.value = Response.error(t.toString())
                    }
                })
    }

    /**
     * A successful reply gives the body's lists, or an empty list when they are null. An HTTP
     * error carries the message and the converted error body.
     */
    fun listsMetaData(baseBody: BaseBody, getHomeListCallback: GetHomeListCallback? = null) {
        productApi.listsMetaData(getToken(), baseBody)
                .enqueue(object : Callback<HomeListResponse?> {
                    override fun onResponse(call: Call<HomeListResponse?>, response: retrofit2.Response<HomeListResponse?>) {
                        if (response.isSuccessful) {
                            getHomeListCallback?.getHomeList(Response.success(response.body()?.lists ?: ArrayList()))
                        } else {
                            getHomeListCallback?.getHomeList(Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
                        }
                    }

                    // A NoConnectivityException selects the first of the two fixed messages and
                    // any other throwable selects the second. The throwable's own text is not
                    // passed on.
                    override fun onFailure(call: Call<HomeListResponse?>, t: Throwable) {
                        // A failed call is the server status the home page shows its error layout and retry for.
                        getHomeListCallback?.getHomeList(Response.errorServer(if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"))
                    }
                })
    }

    /**
     * Uses postValue, unlike most methods here, so each update is queued for the main thread
     * rather than set inside the callback.
     */
    fun getBanners(baseBody: BaseBody, observer: MutableLiveData<Response<ArrayList<Banner>>>? = null) {
        productApi.getBannerList(getToken(),baseBody)
               .enqueue(object : Callback<BannerResult?> {
                    override fun onResponse(call: Call<BannerResult?>, response: retrofit2.Response<BannerResult?>) {
                        if(response.isSuccessful){
                            observer?.postValue(Response.success(response.body()?.banners ?: ArrayList()))
                        } else{
                            observer?.postValue(Response.error(response.message(), ErrorCodes.convertErrorResponse(response.errorBody()?.string())))
                        }
                    }

                    override fun onFailure(call: Call<BannerResult?>, t: Throwable) {
                        observer?.postValue(Response.error(t.toString()))
                    }
               })
    }

    /**
     * This overload and the next differ only in callback type. This one calls getHomeListContents
     * and gives HomeListCallback the HomeList it reports against; the other calls
     * getHomeListProductContents.
     */
    fun getHomeListContents(homeListContentBody: HomeListContentBody, homeList: HomeList,
                            getHomeListContentCallback: GetHomeListContentCallback? = null) {
        productApi.getHomeListContents(getToken(),homeListContentBody)
                .enqueue(HomeListCallback(getHomeListContentCallback, homeList))
    }

    fun getHomeListContents(homeListContentBody: HomeListContentBody, homeList: HomeList,
                            getHomeListContentCallback: GetHomeListProductContentCallback? = null) {
        productApi.getHomeListProductContents(getToken(),homeListContentBody)
                .enqueue(HomeListProductCallback(getHomeListContentCallback, homeList))
    }

    /**
     * Paged overload: page size defaults to 50 with an initial load of 100, and load state goes to
     * state.
     */
    fun getHomeListContents(homeListContentBody: HomeListContentBody, state: MutableLiveData<ResponseState>? = null): LiveData<PagedList<Product>> {
        val sourceFactory = ProductFeatureDataSourceFactory(productApi, getToken(), homeListContentBody, mainDataBase, state)
        val config = PagedList.Config.Builder().setPageSize(homeListContentBody.pageSize ?: 50)
                .setInitialLoadSizeHint((homeListContentBody.pageSize ?: 50) * 2)
                .setEnablePlaceholders(false)
                .build()
        return LivePagedListBuilder(sourceFactory, config).build()
    }

    /**
     * Each action of the body is always stored locally, whatever the outcome, with the stored
     * customer id. The reply (a JsonObject) carries nothing that is stored.
     */
    fun logSystemActions(logSystemBody: LogSystemBody) {
        productApi.logSystemActions(getToken(), logSystemBody)
                .enqueue(object : retrofit2.Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {
                        storeSystemActions(logSystemBody)
                    }
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        storeSystemActions(logSystemBody)
                    }
                })
    }

    /**
     * Tags each action with PREF_CUSTOMER_ID, or "" when it is unset, and inserts the actions one
     * by one. A null action list stores nothing.
     */
    private fun storeSystemActions(logSystemBody: LogSystemBody) {
        logSystemBody.systemActionMobileApiModels?.forEach {
            it.customerId = sharedPreferences.getString("PREF_CUSTOMER_ID", "").toString()
            mainDataBase.systemActionModelDao().insert(it)
        }
    }

    /**
     * Returns a mutable copy of every stored action; it is never null despite the nullable type.
     */
    fun getAllSystemLogs(): MutableList<SystemActionMobileApiModel>? {
        return mainDataBase.systemActionModelDao().getAll().toMutableList()
    }

    fun getCustomerId(): String? {
        return sharedPreferences.getString("PREF_CUSTOMER_ID", "")
    }

    /**
     * Logs the percent and then sends the status. Both callbacks are empty, so the outcome reaches
     * no caller and nothing is stored.
     */
    fun logProductStatus(logProductStatusBody: LogProductStatusBody) {
        Log.d("TAG", "logProductStatus: daasdasd ${logProductStatusBody.percent}")
        productApi.logProductStatus(getToken(), logProductStatusBody)
                .enqueue(object : retrofit2.Callback<JsonObject?>{
                             override fun onResponse(call: Call<JsonObject?>, response: retrofit2.Response<JsonObject?>) {

                             }

                             override fun onFailure(call: Call<JsonObject?>, t: Throwable) {

                             }
                         })
    }

    /**
     * Returns null when no instance id is stored. Otherwise each of the other three fields becomes
     * "" when missing.
     */
    fun getBaseBody() = if(sharedPreferences.getString("PREF_INSTANCE_ID", null) != null) {
        BaseBody(
                sharedPreferences.getString("PREF_INSTANCE_ID", "") ?: "",
                sharedPreferences.getString("PREF_DEVICE_NAME", "") ?: "",
                sharedPreferences.getString("PREF_OS_NAME", "") ?: "",
                sharedPreferences.getString("PREF_OS_VERSION", "") ?: ""
        )
    } else {
        null
    }

    fun setQualityRate(qualityRate: Int){
        sharedPreferences.edit().putInt("PREF_QUALITY_RATE", qualityRate).apply()
    }

    /**
     * Quality defaults to 64 when never set.
     */
    fun getQualityRate(): Int{
        return sharedPreferences.getInt("PREF_QUALITY_RATE", 64)
    }

    /**
     * Setting the end-of-track flag, true or false, also resets the sleep timer to -1, the value
     * getSleepTimer reports when the timer is unset.
     */
    fun setSleepEndOfTrack(status: Boolean){
        sharedPreferences.edit().putBoolean("PREF_SLEEP_END_OF_TRACK", status).apply()
        setSleepTimer(-1)
    }

    fun setSleepTimer(status: Int){
        sharedPreferences.edit().putInt("PREF_SLEEP_TIMER", status).apply()
    }

    fun getSleepEndOfTrack(): Boolean{
        return sharedPreferences.getBoolean("PREF_SLEEP_END_OF_TRACK", false)
    }

    fun getSleepTimer(): Int{
        return sharedPreferences.getInt("PREF_SLEEP_TIMER", -1)
    }

    /**
     * Returns before any request when either key is null. The region and service name are fixed in
     * the call.
     */
    fun downloadAudio(chapter: Chapter?, awsAccessKey: String?, awsSecretKey: String?){
        awsAccessKey ?: return
        awsSecretKey ?: return
        productApi.downloadAudio(awsAccessKey
                , awsSecretKey
                , awsRegion = "us-west-1"
                , serviceName = "s3")
                .enqueue(object : retrofit2.Callback<ResponseBody?>{
                             override fun onResponse(call: Call<ResponseBody?>, response: retrofit2.Response<ResponseBody?>) {

                             }

                             override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {

                             }
                         })
    }

    // PDF bookmark methods
    fun getPDFBookmark(productId: String, isSystemBookmark: Boolean = false): LiveData<PDFBookmark?> {
        // System and user bookmarks are looked up separately for each product, and
        // isSystemBookmark defaults to the user one.
        return mainDataBase.pdfBookmarkDao().getBookmark(productId, isSystemBookmark)
    }

    /**
     * Existence is checked by counting rows with the same productId and isSystemBookmark. When a
     * row exists, only its pageNumber is updated and the passed bookmark's other fields are
     * ignored.
     */
    fun insertOrUpdatePDFBookmark(bookmark: PDFBookmark) {
        // Check if bookmark exists
        val existingCount = mainDataBase.pdfBookmarkDao().getBookmarkCount(bookmark.productId, bookmark.isSystemBookmark)

        if (existingCount > 0) {
            // Update existing bookmark
            mainDataBase.pdfBookmarkDao().updateBookmark(bookmark.productId, bookmark.isSystemBookmark, bookmark.pageNumber)
        } else {
            // Insert new bookmark
            mainDataBase.pdfBookmarkDao().insertBookmark(bookmark)
        }
    }

}
