/*
 * Retrofit declaration of the customer account endpoints: login, registration, profile reads and
 * edits, password change and recovery, avatar change, email confirmation and Google receipt
 * checks. Every method is a POST that takes the Authorization header value exactly as given, plus
 * a JSON body. Each returns a Call, which the caller must execute or enqueue before any request is
 * sent.
 */
package com.elsavik.network.user

import com.google.gson.JsonObject
import com.elsavik.model.Token
import com.elsavik.model.User
import com.elsavik.network.BaseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root and drops any path in
 * the base URL.
 */
interface UserApi {
    /**
     * Login, externalAuthorization and changePassword all answer with a Token.
     */
    @POST("/MobileApi/Customer/Login")
    fun login(@Header("Authorization") token: String, @Body userBody: UserBody): Call<Token>

    /**
     * Endpoints typed JsonObject, here and below, give the caller the raw response with no model
     * mapping.
     */
    @POST("/MobileApi/Customer/Register")
    fun register(
        @Header("Authorization") token: String,
        @Body userBody: UserBody
    ): Call<JsonObject>

    @POST("/MobileApi/Customer/GetCustomerInfo")
    fun getInfo(@Header("Authorization") token: String, @Body baseBody: BaseBody): Call<User>

    @POST("/MobileApi/Customer/ExternalAuthorization")
    fun externalAuthorization(
        @Header("Authorization") token: String,
        @Body googleAuthorizeBody: GoogleAuthorizeBody
    ): Call<Token>

    @POST("/MobileApi/Customer/PasswordRecovery")
    fun passwordRecovery(
        @Header("Authorization") token: String,
        @Body RecoveryPassBody: RecoveryPassBody
    ): Call<JsonObject>

    @POST("/MobileApi/Customer/SetCustomerInfo")
    fun setCustomerInfo(
        @Header("Authorization") token: String,
        @Body setCustomerInfoBody: UserBody
    ): Call<User>

    @POST("/MobileApi/Customer/ChangePassword")
    fun changePassword(
        @Header("Authorization") token: String,
        @Body changePasswordBody: ChangePasswordBody
    ): Call<Token>

    @POST("/MobileApi/Customer/ChangeCustomerAvatar")
    fun changeCustomerAvatar(
        @Header("Authorization") token: String,
        @Body customerAvatarBody: CustomerAvatarBody
    ): Call<User>

    @POST("/MobileApi/Customer/EmailConfirmationRequest")
    fun emailConfirmationRequest(
        @Header("Authorization") token: String,
        @Body baseBody: BaseBody
    ): Call<JsonObject>

    @POST("/MobileApi/CustomerSubscription/CheckGoogleReceipts")
    fun checkGoogleReceipts(
        @Header("Authorization") token: String,
        @Body receiptsBody: ReceiptsBody
    ): Call<JsonObject>
}
