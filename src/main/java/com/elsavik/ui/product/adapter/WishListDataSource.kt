/*
 * Loads the wish list page by page from productApi for the Paging library, keyed by an integer
 * page index. loadInitial fetches page 0 and names 1 as the next key. Each loadAfter fetches the
 * key it is given and names key + 1, and no earlier pages are ever loaded. Progress is reported as
 * ResponseState values on the optional state LiveData.
 */
package com.elsavik.ui.product.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Library
import com.elsavik.network.product.LibraryBody
import com.elsavik.network.product.LibraryResultBody
import com.elsavik.network.product.ProductApi
import com.elsavik.utils.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WishListDataSource(
    private val productApi: ProductApi,
    private val token: String,
    private val libraryBody: LibraryBody,
    private val mainDataBase: MainDataBase,
    private val state: MutableLiveData<ResponseState>? = null
) : PageKeyedDataSource<Int, Library>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Library>) {
        updateState(ResponseState.LOADING)
        // apply writes pageIndex into the shared libraryBody before the call, so every request
        // reuses and changes the same object.
        productApi.getWishList(
            token,
            libraryBody.apply { pageIndex = 0 }
        )?.enqueue(object : Callback<LibraryResultBody?> {
            override fun onResponse(
                call: Call<LibraryResultBody?>,
                response: Response<LibraryResultBody?>
            ) {
                // Only HTTP 200 counts as success. Other codes and network failures post ERROR and
                // never invoke the callback, so paging receives no result for that load.
                if (response.code() == 200) {
                    updateState(ResponseState.DONE)
                    // The previous key is null, so loadBefore is never needed. If the body or its
                    // product list is null, DONE is posted but no result is delivered.
                    response.body()?.libraryProducts?.let { callback.onResult(it, null, 1) }
                } else {
                    updateState(ResponseState.ERROR)
                }
            }

            override fun onFailure(call: Call<LibraryResultBody?>, t: Throwable) {
                updateState(ResponseState.ERROR)
            }

        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Library>) {}
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Library>) {
        // Example: params.key 2 requests page 2 and hands on 3 as the next key. Unlike
        // loadInitial, this load posts no LOADING state.
        productApi.getWishList(token, libraryBody.apply { pageIndex = params.key })
            ?.enqueue(object : Callback<LibraryResultBody?> {
                override fun onResponse(
                    call: Call<LibraryResultBody?>,
                    response: Response<LibraryResultBody?>,
                ) {
                    if (response.code() == 200) {
                        updateState(ResponseState.DONE)
                        response.body()?.libraryProducts?.let { callback.onResult(it, params.key + 1) }
                    } else {
                        updateState(ResponseState.ERROR)
                    }
                }

                override fun onFailure(call: Call<LibraryResultBody?>, t: Throwable) {
                    updateState(ResponseState.ERROR)
                }
            })
    }

    private fun updateState(state: ResponseState) {
        // postValue may be called from any thread. When no state LiveData was given, the update is
        // dropped.
        this.state?.postValue(state)
    }
}
