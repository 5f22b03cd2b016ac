/*
 * Connects library screens to LibraryRepo and MainRepo by building request bodies from the shared
 * base body (app instance id, device model and OS details), handing them to a repo, and exposing
 * the results as LiveData, PagedList or PagingData flows. Most calls are skipped when the base
 * body is null. State kept here is the last fetched library list, the recent-library LiveData and
 * the selected tab, which is read from the repo at construction and written back on each change.
 * mainRepo is field-injected, so using it before injection throws
 * UninitializedPropertyAccessException.
 */
package com.elsavik.viewmodel.library

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.toLiveData

import com.inka.ncg2.Ncg2Exception
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Library
import com.elsavik.model.Product
import com.elsavik.model.library.LibrarySort
import com.elsavik.model.response.Response
import com.elsavik.ncg.Global
import com.elsavik.ncg.Ncg2SdkWrapper
import com.elsavik.network.StringResult
import com.elsavik.network.log.AudioBookmarkBody
import com.elsavik.network.product.DeleteBookmarkBody
import com.elsavik.network.product.GetAllAudioBookmarkBody
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.ProductBody
import com.elsavik.repo.library.LibraryRepo
import com.elsavik.repo.main.MainRepo
import com.elsavik.ui.product.callback.AddToLibraryFragmentCallback
import com.elsavik.utils.LibraryTab

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LibraryViewModel @Inject constructor(
    private val libraryRepo: LibraryRepo,
    application: Application
) : AndroidViewModel(application) {

    //region var
    var removeLibraryLiveData: MutableLiveData<Response<StringResult>>? = MutableLiveData()
    /**
     * getRecentLibrary replaces this with a new LiveData instance, so observers must subscribe
     * again after each call.
     */
    var recentlyLibrary: LiveData<List<Library>> = MutableLiveData()
    /**
     * Stays null until getLibrary runs, and observeLibrary returns whatever was last stored here.
     */
    private var libraryProducts: LiveData<PagedList<Library>>? = null
    //endregion

    private val offlineObserver = libraryRepo.getOfflineLibrary().toLiveData(pageSize = 10)
    /**
     * Read once when the view model is created, and setSelectedTab then keeps this copy in step
     * with the stored value.
     */
    private var selectedLibraryTab = libraryRepo.getSelectedTab()
    fun observeLibrary() = libraryProducts
    @Inject
    lateinit var mainRepo: MainRepo

    //region product

    fun getLibrary(pageSize: Int, pageIndex: Int): LiveData<PagedList<Library>> {
        val body = libraryRepo.getBaseBody()?.let {
            LibraryBody(
                it.appInstanceId,
                it.deviceModel,
                it.osName,
                it.osVersion,
                pageIndex,
                pageSize
            )
        }
        // Keeps the returned list so observeLibrary can hand out the same instance later.
        return libraryRepo.getLibrary(body!!).also {
            libraryProducts = it
        }
    }

    fun addToLibrary(product: Product, addToLibraryFragmentCallback: AddToLibraryFragmentCallback?=null) {
        libraryRepo.addToLibrary(product,addToLibraryFragmentCallback)
    }

    fun removeFromLibrary(
        product: Product,
        observer: MutableLiveData<Response<StringResult>>? = null
    ) {
        // If getBaseBody returns null, no removal request is sent, so the observer gets nothing
        // from this call.
        libraryRepo.getBaseBody()?.let {
            libraryRepo.removeFromLibrary(
                ProductBody(
                    product.id,
                    it.appInstanceId,
                    it.deviceModel,
                    it.osName,
                    it.osVersion
                ), observer
            )
        }
    }

    //endregion

    fun getOfflineLibrary() = offlineObserver

    fun getRecentLibrary(limitSize: Int) {
        recentlyLibrary = libraryRepo.getRecentLibrary(limitSize)
    }

    //region paging

    fun getPagingPost(
        pageSize: Int = 13,
        keywords: String = "",
        type: String? = null,
        sort: LibrarySort.LibrarySortType = LibrarySort.LibrarySortType.DECREASE_PROGRESS
    ): Flow<PagingData<Library>> =
        libraryRepo.getPagingPost(
            pageSize = pageSize,
            keywords, type, sort
        ).cachedIn(viewModelScope)

    //endregion

    //region audiobookmark

    fun getAudioBookmarkById(
        productId: String, chapterId: String, pageSize: Int = 500,
        pageIndex: Int = 0
    ) = mainRepo.getBaseBody()?.let {
        // Returns null when mainRepo.getBaseBody() is null. The defaults fetch page 0 with up to 500
        // bookmarks.
        libraryRepo.getAudioBookmarkById(
            GetAllAudioBookmarkBody(
                it.appInstanceId, it.deviceModel, it.osName, it.osVersion,
                pageIndex, pageSize, productId
            ), chapterId
        )
    }

    /**
     * The playback position in time is sent together with a wall-clock timestamp taken at the
     * moment of this call.
     */
    fun setAudioBookmark(
        productId: String,
        chapterId: String,
        time: Long,
        note: String = ""
    ) {
        libraryRepo.getBaseBody()?.let {
            val unixTimeInMilliSecond = System.currentTimeMillis()
            libraryRepo.addAudioBookmark(
                AudioBookmarkBody(
                    it.appInstanceId,
                    it.osName,
                    it.osVersion,
                    it.deviceModel,
                    time,
                    chapterId,
                    note,
                    productId,
                    unixTimeInMilliSecond
                )
            )
        }
    }


    /**
     * Unlike the AudioBookmark overload, this builds a server delete request from the ids plus the
     * base body taken from mainRepo.
     */
    fun removeAudioBookmark(bookmarkId: String, productId: String) {
        mainRepo.getBaseBody()?.let {
            libraryRepo.deleteProductBookmark(
                DeleteBookmarkBody(
                    it.appInstanceId,
                    bookmarkId,
                    it.deviceModel,
                    it.osName,
                    it.osVersion,
                    productId
                )
            )
        }
    }

    fun removeAudioBookmark(audioBookmark: AudioBookmark) {
        libraryRepo.removeAudioBookmark(audioBookmark)
    }

    /**
     * Goes through every local bookmark whose isSyncServer is false or null, sending a delete if
     * it is marked deleted and an add otherwise. Example: a bookmark with isSyncServer null and
     * isDeleted false is posted again through addAudioBookmark with its stored bookmarkDetail,
     * note and timestamp. Bookmarks whose isSyncServer is true are skipped.
     */
    fun syncAudioBookMarks() {
        mainRepo.getAllLocalBookmarks().forEach {
            // Checked per bookmark. If baseBody is null, nothing is sent.
            mainRepo.getBaseBody()?.let { baseBody ->
                if (it.isSyncServer != true)
                    if (it.isDeleted)
                        mainRepo.deleteProductBookmark(
                            DeleteBookmarkBody(
                                baseBody.appInstanceId,
                                it.id,
                                baseBody.deviceModel,
                                baseBody.osName,
                                baseBody.osVersion,
                                it.productId
                            )
                        )
                    else
                        mainRepo.addAudioBookmark(
                            AudioBookmarkBody(
                                baseBody.appInstanceId,
                                baseBody.osName,
                                baseBody.osVersion,
                                baseBody.deviceModel,
                                it.bookmarkDetail,
                                it.chapterId,
                                it.note,
                                it.productId,
                                it.unixTimeInMilliseconds
                            )
                        )
            }
        }
    }

    //endregion

    //region setting
    fun getLibrarySort(): String? = libraryRepo.getLibrarySort()

    /**
     * Stores the string form of the enum, and getLibrarySort returns that string rather than the
     * enum, so callers must convert it back themselves.
     */
    fun setLibrarySort(librarySortType: LibrarySort.LibrarySortType) {
        libraryRepo.setLibrarySort(librarySortType.toString())
    }
    //endregion

    @Throws(Ncg2Exception::class)
    fun getLicence(mNcgSdkWrapper: Ncg2SdkWrapper?, mGlobal: Global?) {
        // If either argument is null, the null-checked calls skip the license request without
        // error; a failure inside the agent can still throw Ncg2Exception.
        mNcgSdkWrapper?.ncgAgent?.acquireLicenseByToken(mGlobal?.mToken, false)
    }

    fun getSelectedTab() = selectedLibraryTab

    /**
     * The in-memory copy is updated before the repo write, so getSelectedTab shows the new tab
     * right away.
     */
    fun setSelectedTab(tab: LibraryTab) {
        this.selectedLibraryTab = tab
        libraryRepo.saveSelectedTab(tab)
    }
}
