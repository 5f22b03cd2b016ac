/*
 * Feeds search results to the Paging library one page at a time. The first request asks for page
 * 0, and each later request asks for the key returned by the load before it, so page numbers only
 * grow. Each request reuses the one SearchBody and overwrites its pageIndex first. Results and
 * failures reach the screen through two optional LiveData holders: observer gets the first page's
 * full result body, and state moves from loading to success or an error message.
 */
package com.elsavik.ui.search.paging

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.elsavik.database.MainDataBase
import com.elsavik.model.Product
import com.elsavik.model.response.Response
import com.elsavik.network.NoConnectivityException
import com.elsavik.network.product.ProductApi
import com.elsavik.network.product.SearchBody
import com.elsavik.network.product.SearchResultBody
import com.elsavik.ui.search.fragment.SearchFragment2
import retrofit2.Call
import retrofit2.Callback

class ProductsDataSource(
    private val productApi: ProductApi,
    private val token: String,
    private val searchBody: SearchBody,
    private val mainDataBase: MainDataBase,
    private var observer: MutableLiveData<SearchResultBody>? = null,
    var state: MutableLiveData<Response<SearchResultBody>>? = null
) : PageKeyedDataSource<Int, Product>() {


    /**
     * Posting loading before the request lets the screen show progress. Passing a null previous
     * key to onResult tells the library nothing comes before this page, and next key 1 makes the
     * first loadAfter request pageIndex 1.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Product>
    ) {
        state?.postValue(Response.loading())
        productApi?.let {
            // The body is shared with the factory and may still hold a later page index from an
            // earlier source, so the page is reset here.
            searchBody.pageIndex = 0
            it.search(token, searchBody)?.enqueue(object : Callback<SearchResultBody> {
                override fun onFailure(call: Call<SearchResultBody>, t: Throwable) {
                    postFailure(t)
                }

                override fun onResponse(
                    call: Call<SearchResultBody>,
                    response: retrofit2.Response<SearchResultBody>
                ) {
                    if (response.code() == 200) {
                       // This writes to a field reached through the SearchFragment2 class, so the
                       // value is visible outside this data source.
                       SearchFragment2.searchSpecificIds=searchBody.searchSpecificIds
                        // The request's specific ids and name are copied onto the result, so
                        // whoever observes the body can tell which filter produced it.
                        response.body()?.let {
                            it.searchSpecificIds=searchBody.searchSpecificIds
                            it.searchSpecificName=searchBody.searchSpecificName
                        }
                        // The value is set directly rather than posted, which relies on Retrofit
                        // delivering enqueue callbacks on the Android main thread.
                        observer?.value = response.body()
                        (response.body()?.let {
                            it.products?.let { products ->
                                callback.onResult(products, null, 1)
                                state?.postValue(Response.success(response.let { response.body() }))

                            }
                        })
                        state?.postValue(Response.success(response.let { response.body() }))
                    } else {
                        postErrorResponse(response)
                    }
                }
            })
        }
    }


    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Product>
    ) {
        productApi?.let {
            // The key is the page number. Key 1 from the first load sends pageIndex 1, and this
            // load then returns 2 as the next key.
            searchBody.pageIndex = params.key
            it.search(token, searchBody)?.enqueue(object : Callback<SearchResultBody> {
                override fun onFailure(call: Call<SearchResultBody>, t: Throwable) {
                    postFailure(t)
                }

                override fun onResponse(
                    call: Call<SearchResultBody>,
                    response: retrofit2.Response<SearchResultBody>
                ) {
                    if (response.code() == 200) {
                        response.body()?.let {
                            it.products?.let { products ->
                                Log.d("TAG", "observe: paging product2: " + products.size)
                                callback.onResult(products, params.key + 1)
                            }
                        }
                    } else {
                        postErrorResponse(response)
                    }


                }

            })
        }

    }


    /**
     * The library does not call this, because loadInitial gives it a null previous key.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Product>
    ) {
    }

    /**
     * A missing connection gets its own message. Any other transport failure gets the same message
     * used for 5xx answers.
     */
    private fun postFailure(t: Throwable) {
        state?.postValue(
            Response.errorServer(
                if (t is NoConnectivityException) "از اتصال دستگاه خود به اینترنت مطمئن شوید" else "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"
            )
        )
    }

    /** A 5xx answer gets the general server message; other failures carry the HTTP reason phrase. */
    private fun postErrorResponse(response: retrofit2.Response<SearchResultBody>) {
        if (response.code() in 500..599) {
            state?.postValue(
                Response.errorServer(
                    "متاسفانه ارتباط با سرور قطعه اما فعلا میتونی از ویژگی های آفلاین لیبرا استفاده کنی"
                )
            )
        } else {
            state?.postValue(Response.error(response.message()))
        }
    }

}
