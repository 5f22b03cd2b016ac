/*
 * Fetches the category list and adds, removes and lists a customer's favorite categories through
 * CategoryApi, writing each outcome as a Response into an optional MutableLiveData. Every request
 * is enqueued with mainRepo.getToken(), or an empty string if that is null, and its result arrives
 * later in a Retrofit callback rather than as a return value. A null observer still sends the
 * request but drops the result. Only getCategories handles a 401 response. The favorite calls
 * report only status 200 and transport failures.
 */
package com.elsavik.repo.category

import androidx.lifecycle.MutableLiveData
import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import com.elsavik.model.Category
import com.elsavik.model.response.Response
import com.elsavik.network.category.CategoryApi
import com.elsavik.network.category.CategoryBody
import com.elsavik.network.category.CategoryListBody
import com.elsavik.network.category.CategoryResponse
import com.elsavik.network.category.FavCategoryResponse
import com.elsavik.repo.main.MainRepo
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import javax.inject.Inject

@ProductScope
class CategoryRepo @Inject constructor(
    private var mainDataBase: MainDataBase,
    private var categoryApi: CategoryApi
) {

    /**
     * Field-injected after construction, so calling any method before injection fills it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainRepo: MainRepo

    /**
     * Does nothing, and never updates the observer, while mainRepo.getBaseBody() is null. A missing
     * token is sent as an empty string.
     */
    fun getCategories(observer: MutableLiveData<Response<MutableList<Category>?>?>? = null) {
        mainRepo.getBaseBody()?.let {
            // Captured once so the 401 branch can tell whether the token changed while this
            // request was in flight.
            val token = mainRepo.getToken() ?: ""
            categoryApi.getCategories(token, it)
                .enqueue(object : Callback<CategoryResponse> {
                    // Network or body-conversion failures land here, and the message is
                    // Throwable.toString(): the exception's class name plus its message.
                    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                        observer?.value = Response.error(t.toString())
                    }

                    override fun onResponse(call: Call<CategoryResponse>, response: retrofit2.Response<CategoryResponse>) {
                        // Only 200 and 401 are handled, so any other status, such as 500, leaves
                        // the observer unchanged.
                        if (response.code() == 200) {
                            // A null body or null categories yields a success holding null, not an
                            // empty list.
                            observer?.value = Response.success(response.body()?.categories?.toMutableList())
                        } else if (response.code() == 401) {
                            // Sends the request again, reading mainRepo.getToken() afresh, only when
                            // the token has changed since this request was sent.
                            if ((mainRepo.getToken() ?: "") != token) {
                                // For example, a request sent with token a gets a 401 after the
                                // token became b, so it is sent again with b. If that also gets a
                                // 401 while the token is still b, the observer receives an error
                                // instead of another retry.
                                getCategories(observer)
                            } else {
                                // The error message is the status code as text, here "401".
                                observer?.value = Response.error(response.code().toString())
                            }
                        }
                    }
                })
            }
        }

    fun addCategoryToFavoriteCategories(
        categoryBody: CategoryBody,
        observe: MutableLiveData<Response<JSONObject?>?>? = null,
    ) {
        // The token is read at call time, and a 401 here is neither retried nor reported.
        categoryApi.addCategoryToFavoriteCategories(mainRepo.getToken() ?: "", categoryBody)
            .enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    observe?.value = Response.error(t.toString())
                }

                override fun onResponse(call: Call<JSONObject>, response: retrofit2.Response<JSONObject>) {
                    if (response.code() == 200) {
                        // Response.success also receives categoryBody.categoryId alongside the
                        // body.
                        Response.success<JSONObject?>(response.body(), categoryBody.categoryId)
                            .also { observe?.value = it }
                    }
                }
            })
    }

    fun deleteCategoryFromFavoriteCategories(
        categoryBody: CategoryBody,
        observe: MutableLiveData<Response<JSONObject?>?>? = null,
    ) {
        // Follows the same rules as the add call: only status 200 or a failure reaches the
        // observer.
        categoryApi.deleteCategoryFromFavoriteCategories(mainRepo.getToken() ?: "", categoryBody)
            .enqueue(object : Callback<JSONObject> {
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    observe?.value = Response.error(t.toString())
                }

                override fun onResponse(call: Call<JSONObject>, response: retrofit2.Response<JSONObject>) {
                    if (response.code() == 200) {
                        Response.success<JSONObject?>(response.body(), categoryBody.categoryId)
                            .also { observe?.value = it }
                    }
                }
            })
    }

    fun getCustomerFavoriteCategoryList(
        categoryListBody: CategoryListBody,
        observe: MutableLiveData<Response<ArrayList<Category>?>?>? = null,
    ) {
        categoryApi.getCustomerFavoriteCategoryList(mainRepo.getToken() ?: "", categoryListBody)
            .enqueue(object : Callback<FavCategoryResponse> {
                override fun onFailure(call: Call<FavCategoryResponse>, t: Throwable) {
                    observe?.value = Response.error(t.toString())
                }

                override fun onResponse(call: Call<FavCategoryResponse>, response: retrofit2.Response<FavCategoryResponse>) {
                    if (response.code() == 200) {
                        // A null body gives a success holding null.
                        observe?.value = Response.success(response.body()?.categories)
                    }
                }
            })
    }

}
