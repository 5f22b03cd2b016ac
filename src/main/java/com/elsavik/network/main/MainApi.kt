/*
 * Declares the Retrofit calls for customer settings, receipts, bookmarks, goals, FAQ, push
 * registration, URL content and app checks. Each method returns an unstarted Call, so no request
 * goes out until the caller runs execute() or enqueue(), and a Call can run only once. Every
 * method but getGuestToken sends the caller's token string unchanged as the Authorization header,
 * so any scheme prefix must already be part of that string. Bodies are serialized by whatever
 * converter the Retrofit instance was built with. Replies typed JsonObject stay untyped for the
 * caller to read.
 */
package com.elsavik.network.main

import com.google.gson.JsonObject
import com.elsavik.model.AppVersion
import com.elsavik.model.AudioBookmark
import com.elsavik.model.SocialNetworkModel
import com.elsavik.model.Token
import com.elsavik.model.User
import com.elsavik.network.BaseBody
import com.elsavik.network.StringResult
import com.elsavik.network.goal.CurrentDayGoalResponse
import com.elsavik.network.goal.GoalBody
import com.elsavik.network.goal.GoalReportBody
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.network.log.AudioBookmarkBody
import com.elsavik.network.main.setting.LanguageBody
import com.elsavik.network.product.DeleteBookmarkBody
import com.elsavik.network.product.GetAllAudioBookmarkBody
import com.elsavik.network.user.FaqBody
import com.elsavik.network.user.FaqResponse
import com.elsavik.network.user.ReceiptsBody
import com.elsavik.network.user.TimeZoneBody
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MainApi {
    /**
     * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path segment the base URL has.
     */
    @POST("/MobileApi/Customer/ChangeLanguage")
    fun changeLanguage(@Header("Authorization") token: String,
                       @Body languageBody: LanguageBody):
            Call<StringResult>

    @POST("/MobileApi/Customer/ChangeTimeZone")
    fun changeTimeZone(@Header("Authorization") token: String,
                       @Body timeZoneBody: TimeZoneBody):
            Call<JsonObject>

    @POST("/MobileApi/CustomerSubscription/CheckGoogleReceipts")
    fun checkGoogleReceipts(@Header("Authorization") token: String,
                            @Body receiptsBody: ReceiptsBody):
            Call<JsonObject>

    @POST("/MobileApi/LibraryProduct/DeleteProductBookmark")
    fun deleteProductBookmark(@Header("Authorization") token: String,
                              @Body deleteBookmarkBody: DeleteBookmarkBody):
            Call<JsonObject>

    /**
     * Returns java.util.ArrayList, as imported, rather than a Kotlin List, and an empty JSON array
     * from the server parses to an empty list.
     */
    @POST("/MobileApi/LibraryProduct/GetAllCustomerProductAudioBookmarks")
    fun getAllCustomerProductAudioBookmarks(@Header("Authorization") token: String,
                                            @Body getAllAudioBookmarkBody: GetAllAudioBookmarkBody):
            Call<ArrayList<AudioBookmark>>

    @POST("/MobileApi/Common/GetByUrl")
    fun getByUrl(@Header("Authorization") token: String,
                 @Body urlBody: UrlBody):
            Call<UrlResponseModel>

    /**
     * Takes a plain BaseBody, while the goal report call needs a GoalBody and logging a goal needs
     * a LogGoalBody.
     */
    @POST("/MobileApi/Customer/GetCustomerCurrentDayGoal")
    fun getCustomerCurrentDayGoal(@Header("Authorization") token: String,
                                  @Body goalBody: BaseBody):
            Call<CurrentDayGoalResponse>

    @POST("/MobileApi/Customer/GetCustomerGoalReport")
    fun getCustomerGoalReport(@Header("Authorization") token: String,
                              @Body goalBody: GoalBody):
            Call<GoalReportBody>

    @POST("/MobileApi/Faq")
    fun getFaq(@Header("Authorization") token: String,
                              @Body faqBody: FaqBody):
            Call<FaqResponse>

    /**
     * Sends no Authorization header, so this call can run before any token exists, while every
     * other call here needs a token string.
     */
    @POST("/MobileApi/GetGuestToken")
    fun getGuestToken(@Body baseBody: BaseBody):
            Call<Token>

    @POST("/MobileApi/Customer/GetCustomerInfo")
    fun getInfo(@Header("Authorization") token: String,
                @Body baseBody: BaseBody):
            Call<User>

    @POST("/MobileApi/Customer/Customer/ChangeLanguage")
    fun log(@Header("Authorization") token: String,
            @Body languageBody: LanguageBody):
            Call<StringResult>

    @POST("/MobileApi/Logger/LogAudioBookmark")
    fun logAudioBookmark(@Header("Authorization") token: String,
                         @Body audioBookmarkBody: AudioBookmarkBody):
            Call<JsonObject>

    @POST("/MobileApi/Logger/LogCustomerGoal")
    fun logGoal(@Header("Authorization") token: String,
                @Body goalBody: LogGoalBody):
            Call<JsonObject>

    /**
     * The token field inside FirebaseTokenBody is separate from the Authorization token passed as
     * the header.
     */
    @POST("/MobileApi/PushNotification/NotificationRegister")
    fun notificationRegister(@Header("Authorization") token: String,
                             @Body firebaseBody: FirebaseTokenBody):
            Call<JsonObject>

    @POST("/MobileApi/Common/CheckAppUpdate")
    fun checkAppUpdate(@Header("Authorization") token: String,
                       @Body baseBody: BaseBody):
            Call<AppVersion>

    @POST("/MobileApi/Common/SocialMediaAccounts")
    fun socialMediaAccounts(@Header("Authorization") token: String,
                            @Body baseBody: BaseBody):
            Call<SocialNetworkModel>
}
