/*
 * Retrofit declarations for the customer library and audio bookmark endpoints. Each one sends the
 * token in an authorization header and a Gson-serialized body. Most return a Call that the caller
 * must execute or enqueue. getLibraryPaging is a suspend function for coroutine callers.
 */
package com.elsavik.network.product

import com.google.gson.JsonObject
import com.elsavik.network.StringResult
import com.elsavik.network.log.AudioBookmarkBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LibraryApi {

    @POST("/MobileApi/LibraryProduct/GetCustomerLibrary")
    fun getLibrary(
        @Header("authorization") token: String,
        @Body libraryBody: LibraryBody
    ): Call<LibraryResultBody>

    /**
     * Uses the same endpoint as getLibrary. Because it is a suspend function returning Response,
     * it gives back the status code and body instead of throwing on HTTP error codes, so callers
     * must check isSuccessful before they read the body.
     */
    @POST("/MobileApi/LibraryProduct/GetCustomerLibrary")
    suspend fun getLibraryPaging(
        @Header("authorization") token: String,
        @Body libraryBody: LibraryBody
    ): Response<LibraryResultBody>

    @POST("/MobileApi/LibraryProduct/LibrarySearch")
    fun librarySearch(
        @Header("authorization") token: String,
        @Body libraryBody: LibraryBody
    ): Call<LibraryResultBody>

    @POST("/MobileApi/LibraryProduct/AddToLibrary")
    fun addToLibrary(
        @Header("authorization") token: String,
        @Body productBody: ProductBody
    ): Call<StringResult>

    @POST("/MobileApi/LibraryProduct/DeleteFromLibrary")
    fun deleteFromLibrary(
        @Header("authorization") token: String,
        @Body productBody: ProductBody
    ): Call<StringResult>

    /**
     * The bookmark log and delete calls return a raw JsonObject, so the caller has to read any
     * fields it needs.
     */
    @POST("/MobileApi/Logger/LogAudioBookmark")
    fun logAudioBookmark(
        @Header("Authorization") token: String,
        @Body audioBookmarkBody: AudioBookmarkBody
    ): Call<JsonObject>

    @POST("/MobileApi/LibraryProduct/GetAllCustomerProductAudioBookmarks")
    fun getAllCustomerProductAudioBookmarks(
        @Header("Authorization") token: String,
        @Body getAllAudioBookmarkBody: GetAllAudioBookmarkBody
    ): Call<AudioBookmarkResponseBody>

    @POST("/MobileApi/LibraryProduct/DeleteProductBookmark")
    fun deleteProductBookmark(
        @Header("Authorization") token: String,
        @Body deleteBookmarkBody: DeleteBookmarkBody
    ): Call<JsonObject>
}
