/*
 * Retrofit interface for category endpoints: listing all categories, paging the customer's
 * favourite categories, and adding or removing one favourite. Every call sends the token in the
 * "authorization" header with a JSON body of device fields and returns a Call the caller must
 * execute or enqueue.
 */
package com.elsavik.network.category

import com.elsavik.network.BaseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CategoryApi {

    @POST("/MobileApi/Category/GetCategories")
    fun getCategories(
        @Header("authorization") authToken: String,
        @Body baseBody: BaseBody
    ): Call<CategoryResponse>

    @POST("/MobileApi/Customer/GetCustomerFavoriteCategoryList")
    fun getCustomerFavoriteCategoryList(
        @Header("authorization") authToken: String,
        @Body categoryListBody: CategoryListBody
    ): Call<FavCategoryResponse>

    /**
     * Response typed as JSONObject rather than a dedicated model, as with the add call below.
     */
    @POST("/MobileApi/Customer/DeleteCategoryFromFavoriteCategories")
    fun deleteCategoryFromFavoriteCategories(
        @Header("authorization") authToken: String,
        @Body categoryBody: CategoryBody
    ): Call<JSONObject>

    @POST("/MobileApi/Customer/AddCategoryToFavoriteCategories")
    fun addCategoryToFavoriteCategories(
        @Header("authorization") authToken: String,
        @Body categoryBody: CategoryBody
    ): Call<JSONObject>
}
