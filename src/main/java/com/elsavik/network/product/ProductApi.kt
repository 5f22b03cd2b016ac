/*
 * Retrofit declarations for catalog, home screen, wishlist, following, review, media download and
 * logging endpoints. Most methods post a Gson body with the user token in the authorization header
 * and return a Call that the caller executes or enqueues. Responses are either typed models or a
 * raw JsonObject for write and log calls. Several endpoints reuse one body type across related
 * operations, so changing a body class affects all of them.
 */
package com.elsavik.network.product

import android.os.Parcelable
import com.google.gson.JsonObject
import com.elsavik.model.ChapterResult
import com.elsavik.model.LogProductStatusBody
import com.elsavik.model.Product
import com.elsavik.model.ProductToken
import com.elsavik.network.BaseBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ProductApi : Parcelable {

    @POST(" /MobileApi/Search/Search")
    fun search(
        @Header("authorization") token: String,
        @Body searchBody: SearchBody
    ): Call<SearchResultBody>

    @POST("/MobileApi/Search/SearchAutoComplete")
    fun searchAutoComplete(
        @Header("authorization") token: String,
        @Body searchAutoCompleteBody: SearchAutoCompleteBody
    ): Call<AutoCompleteResult>

    /**
     * getProductById and getProductByLink both send a ProductBody with its productId and url
     * fields. Only the endpoint differs.
     */
    @POST("/MobileApi/Product/GetProductById")
    fun getProductById(
        @Header("authorization") token: String,
        @Body productBody: ProductBody
    ): Call<Product>

    @POST("/MobileApi/Product/GetProductByUrl")
    fun getProductByLink(
        @Header("authorization") token: String,
        @Body productBody: ProductBody
    ): Call<Product>

    @POST("/MobileApi/Product/GetProductContentsById")
    fun getProductContentsById(
        @Header("authorization") token: String,
        @Body chapterBody: ChapterBody
    ): Call<ChapterResult>


    @POST("/MobileApi/Home/ListContent")
    fun getHomeListContents(
        @Header("authorization") token: String,
        @Body homeListContentBody: HomeListContentBody
    ): Call<HomeListContentResponse>

    /**
     * Uses the same endpoint as getHomeListContents, but the response is read into
     * HomeListProductContentResponse instead, so one server reply can map to either model.
     */
    @POST("/MobileApi/Home/ListContent")
    fun getHomeListProductContents(
        @Header("authorization") token: String,
        @Body homeListContentBody: HomeListContentBody
    ): Call<HomeListProductContentResponse>

    @POST("/MobileApi/Home/ListsMetaData")
    fun listsMetaData(
        @Header("authorization") token: String,
        @Body baseBody: BaseBody
    ): Call<HomeListResponse>

    @POST("/MobileApi/Home/ListBanners")
    fun getBannerList(
        @Header("authorization") token: String,
        @Body baseBody: BaseBody
    ): Call<BannerResult>

    /**
     * The wishlist fetch reuses LibraryBody and LibraryResultBody, so its paging fields behave as
     * they do in LibraryApi.
     */
    @POST("/MobileApi/Customer/GetCustomerWishlist")
    fun getWishList(
        @Header("authorization") token: String,
        @Body libraryBody: LibraryBody
    ): Call<LibraryResultBody>

    @POST("/MobileApi/Product/AddToWishlist")
    fun addToWishList(
        @Header("authorization") token: String,
        @Body productBody: ProductBody
    ): Call<JsonObject>

    @POST("/MobileApi/Product/DeleteFromWishlist")
    fun deleteFromWishList(
        @Header("authorization") token: String,
        @Body productBody: ProductBody
    ): Call<JsonObject>


    /**
     * Follow and unfollow both post an AuthorityFollowBody. Only the endpoint differs.
     */
    @POST("/MobileApi/Customer/AddAuthorityToFollowing")
    fun addAuthorityToFollowing(
        @Header("authorization") token: String,
        @Body authorityFollowBody: AuthorityFollowBody
    ): Call<JsonObject>

    @POST("/MobileApi/Customer/DeleteAuthorityFromFollowing")
    fun deleteAuthorityFromFollowing(
        @Header("authorization") token: String,
        @Body authorityFollowBody: AuthorityFollowBody
    ): Call<JsonObject>

    @POST("/MobileApi/Product/GetRelatedProductById")
    fun getRelatedProductById(
        @Header("authorization") token: String,
        @Body relatedProductBody: RelatedProductBody
    ): Call<RelatedProductResponse>


    /**
     * The three review calls each post a ReviewBody to a different endpoint.
     */
    @POST("/MobileApi/Product/AddProductReviews")
    fun addProductReview(
        @Header("authorization") token: String,
        @Body reviewBody: ReviewBody
    ): Call<JsonObject>

    @POST("/MobileApi/Product/GetProductReviewsById")
    fun getProductReviewsById(
        @Header("authorization") token: String,
        @Body reviewBody: ReviewBody
    ): Call<ReviewResponseBody>

    @POST("/MobileApi/Product/SetProductReviewHelpfulness")
    fun setProductReviewHelpfulness(
        @Header("authorization") token: String,
        @Body reviewBody: ReviewBody
    ): Call<JsonObject>

    /**
     * Fetches a ProductToken for a product, which is separate from the user token sent in the
     * header.
     */
    @POST("/MobileApi/Product/GetProductToken")
    fun getProductToken(
            @Header("authorization") token: String,
            @Body productTokenBody: ProductTokenBody
    ): Call<ProductToken>

    /**
     * The absolute URL in the annotation makes Retrofit skip the base URL. No user token is sent,
     * only the four headers passed in each call. The reply comes back as an unparsed ResponseBody
     * that the caller must read and close.
     */
    @GET("https://media.example/audio/sample.mp3")
    fun downloadAudio(
            @Header("AccessKey") accessKey: String,
            @Header("SecretKey") secretKey: String,
            @Header("AWS-Region") awsRegion: String,
            @Header("Service-Name") serviceName: String
    ): Call<ResponseBody>

    @POST(" /MobileApi/Logger/LogProductStatus")
    fun logProductStatus(
            @Header("authorization") token: String,
            @Body logProductStatusBody: LogProductStatusBody
    ): Call<JsonObject>

    /**
     * Sends a LogSystemBody with its batch of system action entries.
     */
    @POST("/MobileApi/Logger/LogSystemActions")
    fun logSystemActions(
        @Header("authorization") token: String,
        @Body logSystemBody: LogSystemBody
    ): Call<JsonObject>
}
