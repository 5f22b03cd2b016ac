/*
 * Loads pages of Library items for the paging library from a network API, choosing between a plain
 * library request and a search request by whether the request body has keywords. Each successful
 * page is inserted row by row into the local database before being handed to the paging callback,
 * and progress is posted to a ResponseState LiveData. Pages are keyed by index: the initial load
 * sends index 0 and reports 1 as the next key, and each later load sends its key and reports key +
 * 1. loadBefore has an empty body, so the list only grows forward.
 */
package com.elsavik.ui.library.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Library
import com.elsavik.network.product.LibraryApi
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.LibraryResultBody
import com.elsavik.utils.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The one LibraryBody instance is reused for every request; each load overwrites its pageIndex in
 * place before sending it.
 */
class LibraryDataSource(private var libraryApi: LibraryApi, private var token: String, private var libraryBody: LibraryBody, private var mainDataBase: MainDataBase) : PageKeyedDataSource<Int, Library>() {
    /**
     * The factory overwrites this with its own shared LiveData, which may be null, in which case
     * updateState posts nothing.
     */
    var state: MutableLiveData<ResponseState>? = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Library>) {
        // A null keywords value selects getLibrary; any non-null value, even an empty one, selects
        // librarySearch with the same body.
        if (libraryBody.keywords == null) {
            updateState(ResponseState.LOADING)
            // If getLibrary returns null, the safe call skips enqueue, so only LOADING is posted
            // and the paging callback is never invoked.
            libraryApi.getLibrary(
                    token,
                    libraryBody.apply {pageIndex = 0}
            )?.enqueue(object : Callback<LibraryResultBody> {
                override fun onFailure(call: Call<LibraryResultBody>, t: Throwable) {
                    updateState(ResponseState.ERROR)
                }

                override fun onResponse(call: Call<LibraryResultBody>, response: Response<LibraryResultBody>) {
                    // Only an exact 200 counts as success; any other code, including other 2xx
                    // codes, posts ERROR and delivers no page.
                    if (response.code() == 200) {
                        updateState(ResponseState.DONE)
                        // If the body or its product list is null, DONE is still posted but
                        // onResult is never called.
                        response.body()?.libraryProducts?.let {
                            it.forEach { library ->
                                mainDataBase.libraryDao().insert(library)
                            }
                            // A null previous key tells the paging library there is no page before
                            // the first; 1 becomes params.key in the first loadAfter.
                            callback.onResult(it, null, 1)
                        }
                    } else {
                        updateState(ResponseState.ERROR)
                    }
                }
            })
        } else {
            updateState(ResponseState.LOADING)
            libraryApi.librarySearch(
                    token,
                    libraryBody.apply {pageIndex = 0}
            )?.enqueue(object : Callback<LibraryResultBody> {
                override fun onFailure(call: Call<LibraryResultBody>, t: Throwable) {
                    updateState(ResponseState.ERROR)
                }

                override fun onResponse(call: Call<LibraryResultBody>, response: Response<LibraryResultBody>) {
                    if (response.code() == 200) {
                        updateState(ResponseState.DONE)
                        response.body()?.libraryProducts?.let {
                            it.forEach { library ->
                                mainDataBase.libraryDao().insert(library)
                            }
                            callback.onResult(it, null, 1)
                        }
                    } else {
                        updateState(ResponseState.ERROR)
                    }
                }
            })
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Library>) {
        // Unlike loadInitial, later pages post no LOADING state, so observers only see DONE or
        // ERROR for them.
        if (libraryBody.keywords == null) {
            libraryApi.getLibrary(
                token,
                libraryBody.apply {pageIndex = params.key}
            )?.enqueue(object : Callback<LibraryResultBody> {
                override fun onFailure(call: Call<LibraryResultBody>, t: Throwable) {
                    updateState(ResponseState.ERROR)
                }

                override fun onResponse(call: Call<LibraryResultBody>, response: Response<LibraryResultBody>) {
                    if (response.code() == 200) {
                        updateState(ResponseState.DONE)
                        response.body()?.libraryProducts?.let {
                            it.forEach { library ->
                                library.id = library.id
                                mainDataBase.libraryDao().insert(library)
                            }
                            // Example: params.key 3 requests pageIndex 3 and passes 4 as the key
                            // for the next loadAfter.
                            callback.onResult(it, params.key + 1)
                        }
                    } else {
                        updateState(ResponseState.ERROR)
                    }
                }
            })
        } else {
            // Same paging as the getLibrary branch, but through the search endpoint.
            libraryApi.librarySearch(
                    token,
                    libraryBody.apply {pageIndex = params.key}
            )?.enqueue(object : Callback<LibraryResultBody> {
                override fun onFailure(call: Call<LibraryResultBody>, t: Throwable) {
                    updateState(ResponseState.ERROR)
                }

                override fun onResponse(call: Call<LibraryResultBody>, response: Response<LibraryResultBody>) {
                    if (response.code() == 200) {
                        updateState(ResponseState.DONE)
                        response.body()?.libraryProducts?.let {
                            it.forEach { library ->
                                library.id = library.id
                                mainDataBase.libraryDao().insert(library)
                            }
                            callback.onResult(it, params.key + 1)
                        }
                    } else {
                        updateState(ResponseState.ERROR)
                    }
                }
            })
        }
    }

    /**
     * Because loadInitial passes null as the previous key, the paging library has no key to call
     * this with.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Library>) {

    }

    /**
     * postValue lets this run from the Retrofit callback thread; values posted in quick succession
     * may reach observers as only the last one.
     */
    private fun updateState(state: ResponseState) {
        this.state?.postValue(state)
    }
}
