/*
 * Loads a product's reviews page by page for the Paging library, fetching each page from
 * ProductApi with the stored token and request body and saving each received page through the
 * review DAO. The first request uses pageIndex 0 and hands the pager 1 as the next key. Each later
 * load asks for params.key and hands on key + 1, so pages go 0, 1, 2 and so on. Progress and
 * errors are posted to state as ResponseState values for observers.
 */
package com.elsavik.ui.search.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.elsavik.database.MainDataBase
import com.elsavik.model.Review
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.product.ProductApi
import com.elsavik.network.product.ReviewBody
import com.elsavik.network.product.ReviewResponseBody
import com.elsavik.utils.ResponseState

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewDataSource(private val productApi: ProductApi,private val token: String,private val reviewBody: ReviewBody,private val mainDataBase: MainDataBase) : PageKeyedDataSource<Int,Review>() {
    var state: MutableLiveData<ResponseState>?= MutableLiveData()


    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Review>
    ) {
        updateState(ResponseState.LOADING)
        // apply sets pageIndex on the shared reviewBody itself, so that object always holds the
        // index of the most recent request.
        productApi.getProductReviewsById(token,reviewBody.apply { reviewBody.pageIndex = 0 }).let {
        it?.enqueue(object :Callback<ReviewResponseBody> {
            override fun onFailure(call: Call<ReviewResponseBody>, t: Throwable) {
                // Missing connectivity gets its own state; any other failure counts as a server
                // error.
                updateState(if (t is NoConnectivityException) ResponseState.INTERNET_ERROR else ResponseState.SERVER_ERROR)
            }

            override fun onResponse(
                call: Call<ReviewResponseBody>,
                response: Response<ReviewResponseBody>
            ) {
                // Only 200 and 5xx get their own state here. Other codes report ERROR and do not
                // call the callback.
                when(response.code()){
                    200->{
                        // A 200 with no body or no reviews reports ERROR.
                        response.body()?.reviews?.toList()?.let {
                            mainDataBase.reviewDao().insert(it)
                            updateState(ResponseState.DONE)
                            // null marks that nothing comes before the first page; 1 is the key
                            // loadAfter receives next.
                            callback.onResult(it,null,1)
                        } ?: updateState(ResponseState.ERROR)
                    }in 500..599->{
                        updateState(ResponseState.SERVER_ERROR)
                    }
                    else->updateState(ResponseState.ERROR)
                }
            }

        })
        }
    }

    /**
     * Left empty, so no pages are ever loaded before the first one.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Review>) {

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Review>
    ) {
        updateState(ResponseState.LOADING)
        productApi.getProductReviewsById(token,reviewBody.apply { reviewBody.pageIndex = params.key })?.let {
            it.enqueue(object :Callback<ReviewResponseBody>{
                override fun onFailure(call: Call<ReviewResponseBody>, t: Throwable) {
                    // Every failure, lost connectivity included, reports plain ERROR here.
                    updateState(ResponseState.ERROR)
                }

                override fun onResponse(
                    call: Call<ReviewResponseBody>,
                    response: Response<ReviewResponseBody>
                ) {
                    if (response.code() == 200){
                        // An empty reviews list is still passed on as a page with the next key;
                        // only a missing body or reviews field reports ERROR.
                        response.body()?.reviews?.toList()?.let {
                            callback.onResult(it,params.key+1)
                            updateState(ResponseState.DONE)
                            mainDataBase.reviewDao().insert(it)
                        } ?: updateState(ResponseState.ERROR)
                    } else {
                        updateState(ResponseState.ERROR)
                    }
                }

            })
        }
    }

    private fun updateState(state: ResponseState){
        // postValue lets the Retrofit callbacks set state from whatever thread they run on, and
        // observers receive the latest value on the main thread.
        this.state?.postValue(state)
    }
}
