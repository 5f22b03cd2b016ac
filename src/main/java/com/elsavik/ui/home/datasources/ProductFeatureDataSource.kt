/*
 * Loads a home list section's products page by page, keyed by page index. Page 0 comes from the
 * product-contents endpoint, and each later page comes from the list-contents endpoint, whose JSON
 * objects Gson turns into Product. Each request outcome is posted to the state LiveData.
 */
package com.elsavik.ui.home.datasources

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.google.gson.Gson
import com.elsavik.database.MainDataBase
import com.elsavik.model.Product
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.product.HomeListContentBody
import com.elsavik.network.product.HomeListContentResponse
import com.elsavik.network.product.HomeListProductContentResponse
import com.elsavik.network.product.ProductApi
import com.elsavik.utils.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * homeListContentBody is one shared request body whose pageIndex each load overwrites before
 * sending; the factory replaces the default state.
 */
class ProductFeatureDataSource(
    private var productApi: ProductApi,
    private var token: String,
    private var homeListContentBody: HomeListContentBody,
    private var mainDataBase: MainDataBase,
    var state: MutableLiveData<ResponseState>? = MutableLiveData()

) : PageKeyedDataSource<Int, Product>() {

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Product>) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Product>
    ) {
        // Only the first load reports LOADING; later pages post only DONE or ERROR.
        updateState(ResponseState.LOADING)

        // apply mutates the shared body in place and returns it, so the request asks for page 0.
        productApi.getHomeListProductContents(token, homeListContentBody.apply {
            pageIndex = 0
        })?.enqueue(object :
            Callback<HomeListProductContentResponse?> {
            // NoConnectivityException means offline; any other throwable counts as a server error.
            override fun onFailure(call: Call<HomeListProductContentResponse?>, t: Throwable) {
                updateState(
                    if (t is NoConnectivityException) ResponseState.INTERNET_ERROR
                    else ResponseState.SERVER_ERROR
                )
            }

            override fun onResponse(
                call: Call<HomeListProductContentResponse?>,
                response: Response<HomeListProductContentResponse?>
            ) {

                // Only exactly 200 is success; for example 404 gives ERROR and 503 gives
                // SERVER_ERROR.
                if (response.code() == 200) {
                    updateState(ResponseState.DONE)

                    // A 200 with a null body or null products reports DONE without calling
                    // onResult.
                    response.body()?.also { res ->
                        res.products?.products?.let {
                            // A null previous key means no earlier page; next key 1 makes
                            // loadAfter request page 1.
                            callback.onResult(
                                it,
                                null,
                                1
                            )
                        }

                    }
                } else if (response.code() in 500..599)
                    updateState(ResponseState.SERVER_ERROR)
                else updateState(ResponseState.ERROR)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Product>) {

        productApi.getHomeListContents(token, homeListContentBody.apply {
            pageIndex = params.key
        })?.enqueue(object : Callback<HomeListContentResponse?> {
            // Unlike loadInitial, every failure here, offline included, reports ERROR.
            override fun onFailure(call: Call<HomeListContentResponse?>, t: Throwable) {
                updateState(ResponseState.ERROR)
            }

            override fun onResponse(
                call: Call<HomeListContentResponse?>,
                response: Response<HomeListContentResponse?>
            ) {

                if (response.code() == 200) {
                    updateState(ResponseState.DONE)
                    response.body()?.also { res ->
                        res.productContents?.toList()?.also {
                            // Each JSON object becomes a Product; after page 3 the next request
                            // asks for page 4.
                            callback.onResult(
                                it.map { Gson().fromJson(it, Product::class.java) },
                                params.key + 1
                            )
                        }

                    }
                } else updateState(ResponseState.ERROR)
            }
        })
    }

    private fun updateState(state: ResponseState) {
        this.state?.postValue(state)
    }
}
