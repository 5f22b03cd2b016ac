/*
 * Keeps the user's library and audio bookmarks in step between a server API and a local database,
 * with SharedPreferences supplying the token, device details and saved UI choices. Each network
 * method enqueues an asynchronous Retrofit call and writes the local database in its callback.
 * When a call fails or returns a non-200 code, the local rows are marked with sync and deleted
 * flags. Listings come either from paged lists built by a data-source factory or from a Pager
 * whose optional remote mediator loads pages from the server into the database that its local
 * paging source reads.
 */
package com.elsavik.repo.library

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.JsonObject
import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Library
import com.elsavik.model.Product
import com.elsavik.model.library.LibrarySort
import com.elsavik.model.response.Response
import com.elsavik.network.BaseBody
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.StringResult
import com.elsavik.network.log.AudioBookmarkBody
import com.elsavik.network.product.DeleteBookmarkBody
import com.elsavik.network.product.GetAllAudioBookmarkBody
import com.elsavik.network.product.LibraryApi
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.ProductBody
import com.elsavik.ui.library.adapter.LibraryDataSourceFactory
import com.elsavik.ui.library.mediator.LibraryRemoteMediator
import com.elsavik.ui.product.callback.AddToLibraryFragmentCallback
import com.elsavik.utils.Constants
import com.elsavik.utils.ErrorCodes
import com.elsavik.utils.LibraryTab
import com.elsavik.utils.getLibraryTab
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.Callback
import javax.inject.Inject

/**
 * Lives in ProductScope and takes the database and API through the constructor; sharedPreferences
 * is set by field injection only after construction, so every method that reads it needs injection
 * to have finished.
 */
@ProductScope
class LibraryRepo @Inject constructor(private val mainDataBase: MainDataBase, private val libraryApi: LibraryApi) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    //Add product to library
    fun addToLibrary(product: Product, addToLibraryFragmentCallback: AddToLibraryFragmentCallback? = null)
    {
        product.toLibrary()
        // Loading is reported before the request; a 200 reports loading again and then success, so
        // callers can see two loading states.
        addToLibraryFragmentCallback?.addToLibraryCallback(Response.loading())
        // If no instance id is stored, getBaseBody returns null and no request is sent, so the
        // callback only ever receives the loading state.
        getBaseBody()?.let { base ->
            libraryApi.addToLibrary(getToken(), ProductBody(product.id,
                    base.appInstanceId,
                    base.deviceModel,
                    base.osName,
                    base.osVersion))
                    ?.enqueue(object : Callback<StringResult> {
                        // A NoConnectivityException gets its own message; every other failure, and
                        // every non-200 response below, gets the same server-outage message.
                        override fun onFailure(call: Call<StringResult>, t: Throwable) {
                            addToLibraryFragmentCallback?.addToLibraryCallback(Response.errorServer(if(t is NoConnectivityException)"از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"))
                        }

                        override fun onResponse(call: Call<StringResult>, response: retrofit2.Response<StringResult>) {


                            // Only a 200 stores the product locally; the 5xx branch and the else
                            // branch send identical errors, so a 404 and a 503 look the same to
                            // the callback.
                            when (response.code()) {
                                200 -> {
                                    // Set before the insert so that the stored row records the
                                    // product as being in the library.
                                    product.existInLibrary = true
                                    addToLibraryFragmentCallback?.addToLibraryCallback(Response.loading())
                                    mainDataBase.bookDao().insert(product)
                                    addToLibraryFragmentCallback?.addToLibraryCallback(Response.success(product))
                                }
                                in 500..599 -> {
                                    addToLibraryFragmentCallback?.addToLibraryCallback(Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"))
                                }
                                else -> {
                                    addToLibraryFragmentCallback?.addToLibraryCallback(Response.errorServer("متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"))
                                }
                            }
                        }
                    })
        }
    }

    //Remove from library
    fun removeFromLibrary(productBody: ProductBody, observer: MutableLiveData<Response<StringResult>>? = null)
    {
        // The row is flagged deleted and unsynced before the request is sent. A failed or non-200
        // call leaves it in that state, with isSyncSever false.
        mainDataBase.libraryDao().update(
                Library(productBody.productId,
                        progration = 0.0,
                        isSyncSever = false,
                        isDeleted = true))

        // The local row was already flagged above, and nothing here rolls it back, so a failed
        // call leaves it deleted and unsynced.
        libraryApi.deleteFromLibrary(getToken(),productBody)?.enqueue(object:Callback<StringResult>{
            override fun onFailure(call: Call<StringResult>, t: Throwable) {
               // LiveData.value must be set on the main thread; Retrofit on Android delivers
               // callbacks there by default.
               observer?.apply {
                   value = Response.error(t.toString())
               }
            }

            override fun onResponse(call: Call<StringResult>, response: retrofit2.Response<StringResult>) {
                when(response.code())
                {
                    200->{
                        observer?.apply {
                            response.body()?.apply {
                                // The body's result is overwritten with the product id, so
                                // observers learn which product was removed.
                                result = productBody.productId
                            }
                            value = Response.success(response.body())
                        }

                        // After a 200 the row is removed outright; this Library differs from the
                        // earlier update only in isSyncSever being true.
                        mainDataBase.libraryDao().remove(
                                Library(productBody.productId,
                                        progration = 0.0,
                                        isSyncSever = true,
                                        isDeleted = true))
                    }
                    else->{
                        // errorBody().string() consumes the body, so it can be read only once,
                        // here.
                        val errorResponse = ErrorCodes.convertErrorResponse(response.errorBody()?.string())
                        observer?.apply {
                            value = Response.error(response.message(), errorResponse)
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds a new factory and a new LiveData on each call, reading the token at that moment. With
     * pageSize null, pages hold 50 and the first load hint is 100; with pageSize 20, the hint is
     * 40.
     */
    fun getLibrary(libraryBody: LibraryBody): LiveData<PagedList<Library>> {

        val factory = LibraryDataSourceFactory(libraryApi, getToken(), libraryBody, mainDataBase)

        val config = PagedList.Config.Builder()
                .setPageSize(libraryBody.pageSize ?: 50)
                .setInitialLoadSizeHint((libraryBody.pageSize ?: 50) * 2)
                .setEnablePlaceholders(false)
                .build()

        return LivePagedListBuilder(factory, config).build()
    }

    //get offline library
    fun getOfflineLibrary(): DataSource.Factory<Int, Library> {
        // Reads only the local table and makes no network request.
        return mainDataBase.libraryDao().getLibraryProduct()
    }


    //get recent library books
    fun getRecentLibrary(limitSize: Int): LiveData<List<Library>>{
        return mainDataBase.libraryDao().getRecentLibraryProduct(limitSize)
    }

    /**
     * A missing token becomes an empty string, which is then passed to the API calls.
     */
    private fun getToken(): String {
        return sharedPreferences.getString("PREF_TOKEN","") ?: ""
    }

    /**
     * Only the instance id decides whether a body is returned; the other three fields fall back to
     * empty strings when absent.
     */
    fun getBaseBody() : BaseBody? {

        sharedPreferences.getString("PREF_INSTANCE_ID",null)?.let {
            // Reads the instance id again instead of using it; both reads return the same stored
            // value.
            return BaseBody(sharedPreferences.getString("PREF_INSTANCE_ID","") ?: "",
                    sharedPreferences.getString("PREF_DEVICE_NAME","") ?: "",
                    sharedPreferences.getString("PREF_OS_NAME","") ?: "",
                    sharedPreferences.getString("PREF_OS_VERSION","") ?: "")
        }

        return null
    }


    fun getPagingPost(
            pageSize: Int = 10,
            keywords: String = "",
            type: String? = null,
            sort: LibrarySort.LibrarySortType,
    ): Flow<PagingData<Library>> {
        // Without a stored instance id, libraryBody is null and only the local database is paged,
        // with no remote mediator.
        val base = getBaseBody()
        val libraryBody =
                base?.let { LibraryBody(base.appInstanceId, base.deviceModel, base.osName, base.osVersion, 0, pageSize, keywords) }


        // With placeholders off, the list holds only items that have actually loaded.
        val config = PagingConfig(pageSize = pageSize, enablePlaceholders = false)

        // Paging calls pagingSourceFactory again for each new generation, so a fresh database
        // query runs after every invalidation.
        val pager = Pager(
            config = config,
            remoteMediator = libraryBody?.let {
                // The token is read once when the Pager is built; a token stored later is not used
                // by this mediator.
                LibraryRemoteMediator(
                    libraryApi = libraryApi,
                    token = getToken(),
                    libraryBody = it,
                    mainDataBase = mainDataBase,
                )
            },

            pagingSourceFactory = {
                mainDataBase.libraryDao().getOrderByLibraryDao(keywords = keywords, type = type, sort = sort)
            }
        )

        // type and sort affect only the local query, because the mediator's LibraryBody carries
        // keywords but neither type nor sort.
        return pager.flow
    }


    /**
     * chapterId is ignored, and the lookup uses only the product id, with a null id becoming an
     * empty string.
     */
    fun getAudioBookmarkById(getAllAudioBookmarkBody: GetAllAudioBookmarkBody, chapterId: String): LiveData<List<AudioBookmark>> =
        mainDataBase.audioBookmarkDao().getAudioBookmarkById(getAllAudioBookmarkBody.productId ?: "")

    /**
     * Deletes the given entity directly; the private overload below works from a
     * DeleteBookmarkBody and its sync result instead.
     */
    fun removeAudioBookmark(audioBookmark: AudioBookmark) = mainDataBase.audioBookmarkDao().delete(audioBookmark)

    /**
     * Falls back to DECREASE_PROGRESS's toString when nothing is stored; setLibrarySort writes to
     * the same key.
     */
    fun getLibrarySort(): String? =
            sharedPreferences.getString(Constants.LIBRARY_SORT, LibrarySort.LibrarySortType.DECREASE_PROGRESS.toString())

    fun setLibrarySort(sort: String) {
        // apply() commits the change to memory at once and writes it to disk in the background.
        sharedPreferences.edit().putString(Constants.LIBRARY_SORT, sort).apply()
    }

    fun addAudioBookmark(audioBookmarkBody: AudioBookmarkBody) {
        // The bookmark is stored locally in every outcome; isSyncServer is true only when the
        // server returns 200.
        libraryApi.logAudioBookmark(getToken(), audioBookmarkBody).enqueue(object : retrofit2.Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                if (response.code() == 200)
                    insertAudioBookmark(audioBookmarkBody, true)
                else
                    insertAudioBookmark(audioBookmarkBody, false)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                insertAudioBookmark(audioBookmarkBody, false)
            }

        })
    }

    fun getAllLocalBookmarks(): List<AudioBookmark> = mainDataBase.audioBookmarkDao().getAllBookmarks()

    fun deleteProductBookmark(deleteBookmarkBody: DeleteBookmarkBody) {
        // Mirrors addAudioBookmark: a 200 deletes the local row, and any other result flags it
        // instead.
        libraryApi.deleteProductBookmark(getToken(), deleteBookmarkBody).enqueue(object : retrofit2.Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                if (response.code() == 200)
                    removeAudioBookmark(deleteBookmarkBody, true)
                else
                    removeAudioBookmark(deleteBookmarkBody, false)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) = removeAudioBookmark(deleteBookmarkBody, false)
        })
    }

    /**
     * On success, the row matching the bookmark and product ids is deleted. Otherwise, the stored
     * row is marked unsynced and deleted and inserted again, so it stays in the table with those
     * flags. If no row matches, nothing changes.
     */
    private fun removeAudioBookmark(audioBookmarkBody: DeleteBookmarkBody, isSuccess: Boolean = true) {
        if (isSuccess) mainDataBase.audioBookmarkDao().delete(audioBookmarkBody.bookmarkId
                ?: "", audioBookmarkBody.productId ?: "")
        else mainDataBase.audioBookmarkDao().getAudioBookmarkByBookmarkId(audioBookmarkBody.bookmarkId
                ?: "", audioBookmarkBody.productId ?: "")?.apply {
            isSyncServer = false
            isDeleted = true
            mainDataBase.audioBookmarkDao().insert(this)
        }
    }

    /**
     * Missing fields fall back to empty strings or 0, and unixTimeInMilliseconds falls back to the
     * current time.
     */
    private fun insertAudioBookmark(audioBookmarkBody: AudioBookmarkBody, isSuccess: Boolean = true) = mainDataBase.audioBookmarkDao().insert(AudioBookmark(
        productId = audioBookmarkBody.productId ?: "",
        chapterId = audioBookmarkBody.chapterId ?: "",
        note = audioBookmarkBody.note ?: "",
        bookmarkDetail = audioBookmarkBody.bookmarkDetail ?: 0L,
        unixTimeInMilliseconds = audioBookmarkBody.unixTimeInMilliseconds ?: System.currentTimeMillis(),
        isSyncServer = isSuccess
    ))

    /**
     * Index 0 is used when no tab is stored, and getLibraryTab turns the index into a LibraryTab.
     */
    fun getSelectedTab(): LibraryTab =
            getLibraryTab(sharedPreferences.getInt(Constants.LIBRARY_SELECTED_TAB_INDEX, 0))

    fun saveSelectedTab(tab: LibraryTab) {
        // Stores rawValue, which is the same int that getSelectedTab reads back under the same
        // key.
        sharedPreferences.edit().putInt(Constants.LIBRARY_SELECTED_TAB_INDEX, tab.rawValue).apply()
    }
}
