/*
 * Keeps the app's local state in step with the backend by joining three sources: the network API,
 * the local database and SharedPreferences. Most read methods start an asynchronous Retrofit
 * request whose callback writes the result into a DAO. The method then returns the database's
 * LiveData straight away, so observers see cached rows first and fresh ones once the response
 * lands. Each request reads the token and device fields from preferences when it is made.
 * putBaseBody must have stored an instance id first, or the calls that depend on getBaseBody are
 * skipped. Goal logs that fail to send, and bookmarks that fail to save or delete on the server,
 * are kept locally, either queued for sendLocalLogGoal or marked with isSyncServer false.
 */
package com.elsavik.repo.main

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.database.MainDataBase
import com.elsavik.model.AppVersion
import com.elsavik.model.AudioBookmark
import com.elsavik.model.Faq
import com.elsavik.model.Goal
import com.elsavik.model.Logging
import com.elsavik.model.SearchFilterX
import com.elsavik.model.SocialNetworkModel
import com.elsavik.model.Token
import com.elsavik.model.User
import com.elsavik.model.response.Response as ResultResponse
import com.elsavik.network.BaseBody
import com.elsavik.network.StringResult
import com.elsavik.network.goal.CurrentDayGoalResponse
import com.elsavik.network.goal.GoalBody
import com.elsavik.network.goal.GoalReportBody
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.network.log.AudioBookmarkBody
import com.elsavik.network.main.FirebaseTokenBody
import com.elsavik.network.main.MainApi
import com.elsavik.network.main.UrlBody
import com.elsavik.network.main.UrlResponseModel
import com.elsavik.network.main.setting.LanguageBody
import com.elsavik.network.product.DeleteBookmarkBody
import com.elsavik.network.user.FaqBody
import com.elsavik.network.user.FaqResponse
import com.elsavik.network.user.ReceiptsBody
import com.elsavik.network.user.TimeZoneBody
import com.elsavik.utils.ErrorCodes
import com.elsavik.utils.Utils
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The database and API come through the constructor, while preferences and application are
 * field-injected; a method that reads sharedPreferences before injection has finished throws
 * UninitializedPropertyAccessException.
 */
class MainRepo @Inject constructor(
    var mainDataBase: MainDataBase,
    private val mainApi: MainApi
) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var application: Application

    /**
     * When the request fails at the network level, the body is saved to the goal-log table so
     * sendLocalLogGoal can resend it later. A response with a status other than 200 is neither
     * stored nor retried.
     */
    fun getGoalLog(goalBody: LogGoalBody, goal: Goal?) {
        mainApi.logGoal(getToken() ?: "", goalBody)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    mainDataBase.goalLogDao().insert(goalBody)
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.code() == 200) {
                        // Start and end are both 0L. The LiveData this returns is dropped here, so
                        // only its side effects are used: it saves the book goal and inserts the
                        // week's summaries.
                        getGoalWeekReport(
                            GoalBody(
                                goalBody.appInstanceId,
                                goalBody.osName,
                                goalBody.osVersion,
                                goalBody.deviceModel,
                                0L,
                                0L
                            )
                        )
                        if (goal != null)
                            mainDataBase.goalDao()
                                .run { goalBody.goalDurationInMilliseconds.let { insert(goal) } }
                        // A 200 shows the server is reachable, so the logs that were queued
                        // earlier are flushed at this point.
                        sendLocalLogGoal()
                    }
                }
            })

        // This runs right after enqueue and before any response arrives, so the goal is written
        // locally whatever the request's outcome.
        if (goal != null)
            mainDataBase.goalDao()
                .run { goalBody.goalDurationInMilliseconds.let { insert(goal) } }

    }

    fun notificationRegister(firebaseTokenBody: FirebaseTokenBody) {
        mainApi.notificationRegister(getToken() ?: "", firebaseTokenBody)
            .enqueue(NotificationRegisterCallback())
    }

    /**
     * The response is handled entirely by GoalReportCallback. The return value is always today's
     * goal from the local database, whether or not the request succeeds.
     */
    fun getGoalReport(goalBody: GoalBody, today: String): LiveData<Goal> {
        mainApi.getCustomerGoalReport(getToken() ?: "", goalBody)
            .enqueue(GoalReportCallback())
        return mainDataBase.goalDao().getTodayGoalLiveData(today)
    }

    /**
     * When the API returns a null call, nothing is sent and the observer is never updated. The
     * callback gets this repository so it can write the token back.
     */
    fun getGuestToken(
        baseBody: BaseBody,
        observer: MutableLiveData<ResultResponse<Token>>? = null
    ) {
        mainApi.getGuestToken(baseBody)?.enqueue(GuestTokenCallback(observer, this))
    }

    fun getToken(): String? = sharedPreferences.getString("PREF_TOKEN", null)

    /**
     * The other three keys fall back to "", so once an instance id exists a body is always built,
     * even if the device fields were never saved.
     */
    fun getBaseBody(): BaseBody? {
        //if instanceId is null then return null
        if (sharedPreferences.getString("PREF_INSTANCE_ID", null) == null) return null
        return BaseBody(
            sharedPreferences.getString("PREF_INSTANCE_ID", "") ?: "",
            sharedPreferences.getString("PREF_DEVICE_NAME", "") ?: "",
            sharedPreferences.getString("PREF_OS_NAME", "") ?: "",
            sharedPreferences.getString("PREF_OS_VERSION", "") ?: ""
        )
    }

    /**
     * Each apply updates the in-memory preferences at once, so getBaseBody called right after sees
     * all four values before the disk write finishes.
     */
    fun putBaseBody(baseBody: BaseBody) {
        sharedPreferences.edit().putString("PREF_INSTANCE_ID", baseBody.appInstanceId).apply()
        sharedPreferences.edit().putString("PREF_DEVICE_NAME", baseBody.deviceModel).apply()
        sharedPreferences.edit().putString("PREF_OS_VERSION", baseBody.osVersion).apply()
        sharedPreferences.edit().putString("PREF_OS_NAME", baseBody.osName).apply()
    }

    /**
     * Any stored token counts, whatever the guest flag says; isGuest is kept separately.
     */
    fun checkAuthenticated() = (sharedPreferences.getString("PREF_TOKEN", null) != null)

    /**
     * Defaults to true when the flag has never been written.
     */
    fun isGuest(): Boolean = sharedPreferences.getBoolean("PREF_IS_GUEST", true)

    fun getSelectedLanguage(): String = sharedPreferences.getString("PREF_LANGUAGE", "en") ?: "en"

    /**
     * Only the exact value "en" maps to "en-US"; every other code, for example "de", is sent as
     * "fa-IR". Nothing is sent and the observer is left untouched if either the base body or the
     * token is missing.
     */
    fun changeLanguage(
        language: String = getSelectedLanguage(),
        observer: MutableLiveData<ResultResponse<StringResult>>? = null
    ) {
        val baseBody = getBaseBody()
        val body = baseBody?.run {
            LanguageBody(
                languageCulture = if (language == "en") "en-US" else "fa-IR",
                appInstanceId = this.appInstanceId,
                deviceModel = this.deviceModel,
                osName = this.osName,
                osVersion = this.osVersion
            )
        }
        body?.let { languageBody ->
            getToken()?.run {
                // Inside getToken()?.run, this is the token string, so the repository itself is
                // passed as this@MainRepo.
                mainApi.changeLanguage(this, languageBody)
                    ?.enqueue(ChangeLanguageCallback(observer, this@MainRepo, language))
            }
        }
    }

    /**
     * Both DAO calls run on the caller's thread, and getLog returns a snapshot list, not LiveData.
     */
    fun addLog(logging: Logging) {
        mainDataBase.loggingDao().insert(logging)
    }

    fun getLog(): List<Logging> {
        return mainDataBase.loggingDao().getLogs()
    }

    fun removeLog(logId: Int) {

    }

    /**
     * Maps the stored key to a string resource id; a missing or unknown value gives theme_default.
     */
    fun getSelectedTheme(): Int {
        return when (sharedPreferences.getString("PREF_THEME", "THEME_DEFAULT")) {
            "THEME_LIGHT" -> R.string.theme_light
            "THEME_DARK" -> R.string.theme_dark
            else -> R.string.theme_default
        }
    }

    fun setSelectedLanguage(language: String) {
        sharedPreferences.edit().putString("PREF_LANGUAGE", language).apply()
    }

    /**
     * The bookmark is saved locally in both callbacks; only isSyncServer differs. onResponse fires
     * for every HTTP status, so a 500 reply is still saved as synced. Null fields become "", 0 or
     * the time the callback runs, not the time of the request.
     */
    fun addAudioBookmark(audioBookmarkBody: AudioBookmarkBody) {
        mainApi.logAudioBookmark(getToken() ?: "", audioBookmarkBody)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    mainDataBase.audioBookmarkDao()
                        .insert(
                            AudioBookmark(
                                audioBookmarkBody.productId ?: "",
                                audioBookmarkBody.chapterId ?: "",
                                audioBookmarkBody.note ?: "",
                                audioBookmarkBody.bookmarkDetail ?: 0,
                                audioBookmarkBody.unixTimeInMilliseconds
                                    ?: System.currentTimeMillis(),
                                isSyncServer = false
                            )
                        )
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    mainDataBase.audioBookmarkDao()
                        .insert(
                            AudioBookmark(
                                audioBookmarkBody.productId ?: "",
                                audioBookmarkBody.chapterId ?: "",
                                audioBookmarkBody.note ?: "",
                                audioBookmarkBody.bookmarkDetail ?: 0,
                                audioBookmarkBody.unixTimeInMilliseconds
                                    ?: System.currentTimeMillis(),
                                isSyncServer = true
                            )
                        )
                }
            })
    }

    fun getAllLocalBookmarks(): List<AudioBookmark> {
        return mainDataBase.audioBookmarkDao()
            .getAllBookmarks()
    }

    /**
     * Only a 200 deletes the row outright. Any other status, or a network failure, keeps the row
     * but flags it as deleted and not yet synced.
     */
    fun deleteProductBookmark(deleteBookmarkBody: DeleteBookmarkBody) {
        mainApi.deleteProductBookmark(getToken() ?: "", deleteBookmarkBody)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    removeAudioBookmark(deleteBookmarkBody, false)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200) removeAudioBookmark(deleteBookmarkBody)
                    else removeAudioBookmark(deleteBookmarkBody, false)
                }
            })
    }

    /**
     * Null ids are looked up as "". On the failure path, if no matching row exists, nothing
     * changes; otherwise the fetched row is inserted again with both flags changed.
     */
    private fun removeAudioBookmark(
        audioBookmarkBody: DeleteBookmarkBody,
        isSuccess: Boolean = true
    ) {
        val bookmarkId = audioBookmarkBody.bookmarkId ?: ""
        val productId = audioBookmarkBody.productId ?: ""
        if (isSuccess) {
            mainDataBase.audioBookmarkDao().delete(
                bookmarkId,
                productId
            )
        } else
            mainDataBase.audioBookmarkDao().getAudioBookmarkByBookmarkId(
                bookmarkId,
                productId
            )?.let {
                it.isSyncServer = false
                it.isDeleted = true

                mainDataBase.audioBookmarkDao().insert(it)
            }

    }

    /**
     * On failure the cached FAQ list stays as it was; a 200 with a null faq field changes nothing
     * either.
     */
    fun getFaq(faqBody: FaqBody): LiveData<List<Faq>> {
        mainApi.getFaq(getToken() ?: "", faqBody)
            .enqueue(object : Callback<FaqResponse> {
                override fun onResponse(call: Call<FaqResponse>, response: Response<FaqResponse>) {
                    if (response.code() == 200) {
                        response.body()?.run {
                            this.faq?.run {
                                mainDataBase.faqDao().insert(this)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<FaqResponse>, t: Throwable) {
                }
            })
        return mainDataBase.faqDao().getAllFaq()
    }

    /**
     * The elvis return leaves the method before the API is called, so the observer gets no value
     * at all.
     */
    fun checkAppUpdate(observer: MutableLiveData<ResultResponse<AppVersion>>? = null) {
        // A missing token is sent as ""; without a base body nothing is sent.
        mainApi.checkAppUpdate(getToken() ?: "", getBaseBody() ?: return)
            .enqueue(CheckAppUpdateCallback(observer))
    }

    /**
     * With no token no request is made; a null call from the API is skipped in the same way.
     */
    fun checkGoogleReceipts(
        receiptsBody: ReceiptsBody,
        observer: MutableLiveData<ResultResponse<JsonObject>>? = null
    ) {
        getToken()?.run {
            mainApi.checkGoogleReceipts(this, receiptsBody)
                ?.enqueue(CheckGoogleReceiptsCallback(observer))
        }
    }

    fun getCustomerCurrentDayGoal(
        today: String,
        observer: MutableLiveData<ArrayList<Goal>>? = null
    ): LiveData<Goal> {
        mainDataBase.goalDao().getTodayGoal(today)
        getBaseBody()?.run {
            mainApi.getCustomerCurrentDayGoal(getToken() ?: "", this)
                .enqueue(object : Callback<CurrentDayGoalResponse> {
                    override fun onResponse(
                        call: Call<CurrentDayGoalResponse>,
                        response: Response<CurrentDayGoalResponse>
                    ) {
                        // runBlocking lets the callback call the suspending handler, and it blocks
                        // the callback thread until that handler finishes.
                        if (response.code() == 200) runBlocking {
                            customerCurrentDayGoalResponse(this@MainRepo, today, response)
                        }
                    }

                    // Failures are ignored, so the returned LiveData keeps whatever was stored for
                    // today.
                    override fun onFailure(call: Call<CurrentDayGoalResponse>, t: Throwable) {

                    }
                })
        }
        return mainDataBase.goalDao().getTodayGoalLiveData(today)
    }


    fun changeTimeZone(timeZone: String) {
        // Each field calls getBaseBody again. Without a stored instance id all four are null and
        // only the time-zone name is set.
        mainApi.changeTimeZone(
            getToken() ?: "",
            TimeZoneBody().apply {
                appInstanceId = getBaseBody()?.appInstanceId
                deviceModel = getBaseBody()?.deviceModel
                osName = getBaseBody()?.osName
                osVersion = getBaseBody()?.osVersion
                timeZoneStandardName = timeZone
            }
        ).enqueue(ChangeTimeZoneCallback())
    }

    /**
     * The listener may be called twice: first at once with links read from preferences, which is
     * an empty model if nothing is cached, and again with the server body if a request is made.
     */
    fun socialMediaAccounts(
        socialNetworkListener: ((SocialNetworkModel?) -> Unit?)? = null
    ) {
        val prefSet = sharedPreferences.getStringSet("PREF_SOCIAL_NETWORKS", null)
        val socialNetworkModel = SocialNetworkModel()
        prefSet?.run {
            // The when picks the first branch that matches, so an entry containing both "facebook"
            // and "twitter" sets only facebookLink. Entries that match no keyword are ignored.
            this.forEach { item: String ->
                when {
                    item.toLowerCase(Locale.getDefault()).contains("facebook") -> socialNetworkModel.facebookLink =
                        item
                    item.toLowerCase(Locale.getDefault()).contains("twitter") -> socialNetworkModel.twitterLink =
                        item
                    item.toLowerCase(Locale.getDefault()).contains("youtube") -> socialNetworkModel.youtubeLink =
                        item
                    item.toLowerCase(Locale.getDefault()).contains("insta") -> socialNetworkModel.instagramLink =
                        item
                    item.toLowerCase(Locale.getDefault()).contains("linked") -> socialNetworkModel.linkedInLink =
                        item
                }
            }
        }

        socialNetworkListener?.invoke(socialNetworkModel)

        // A request is made only when both a token and a base body exist; the token is then read a
        // second time for the call.
        getToken()?.run {
            getBaseBody()?.run {
                mainApi.socialMediaAccounts(getToken() ?: "", this)
                    ?.enqueue(object : Callback<SocialNetworkModel> {
                        override fun onResponse(
                            call: Call<SocialNetworkModel>,
                            response: Response<SocialNetworkModel>
                        ) {
                            // Because this is a set, equal values collapse: if two links are both
                            // missing and fall back to "", the set holds "" once. Reading back
                            // matches by substring, so order and duplicates do not affect the
                            // model.
                            sharedPreferences.edit()
                                .putStringSet(
                                    "PREF_SOCIAL_NETWORKS",
                                    mutableSetOf(
                                        response.body()?.facebookLink ?: "",
                                        response.body()?.twitterLink ?: "ret",
                                        response.body()?.youtubeLink ?: "ert",
                                        response.body()?.instagramLink ?: "",
                                        response.body()?.linkedInLink ?: "ert"
                                    )
                                ).apply()
                            // This can be null when the response has no body, for example on an
                            // error status.
                            socialNetworkListener?.invoke(response.body())
                        }

                        override fun onFailure(call: Call<SocialNetworkModel>, t: Throwable) {

                        }
                    })
            }
        }
    }

    /**
     * Returns the local goals between the start and end times, with null treated as 0L. On a 200
     * the book goal is saved first (0 if missing), then the listener is called, then each summary
     * is stored. Failures are dropped.
     */
    fun getGoalWeekReport(
        goalBody: GoalBody,
        goalResultListener: ((GoalReportBody?) -> Unit)? = null
    ): LiveData<List<Goal>> {
        mainApi.getCustomerGoalReport(getToken() ?: "", goalBody)
            .enqueue(object : Callback<GoalReportBody> {
                override fun onFailure(call: Call<GoalReportBody>, t: Throwable) {
                    t.toString()
                }

                override fun onResponse(
                    call: Call<GoalReportBody>,
                    response: Response<GoalReportBody>
                ) {
                    if (response.code() == 200) {
                        setCurrentGoal(response.body()?.ebookGoalDuration ?: 0)
                        goalResultListener?.invoke(response.body())
                        // A summary with no date is skipped without being inserted. A date that
                        // fails to parse still inserts the goal, but summaryDateUnixMilliseconds
                        // is left unset. The yyyy-MM-dd parse uses the default time zone, so the
                        // millisecond value is that zone's midnight.
                        response.body()?.summaries?.toList()?.forEach { goal: Goal ->
                            val format = SimpleDateFormat("yyyy-MM-dd")
                            val date: Date? = try { format.parse(goal.summaryDate ?: return@forEach) } catch (ex: Exception) { null }
                            if (date != null)
                                goal.summaryDateUnixMilliseconds = date.time
                            mainDataBase.goalDao().insert(goal)
                        }
                    }
                }

            })
        return mainDataBase.goalDao().getWeekGoalLiveData(
            goalBody.startTimeUnixMilliseconds ?: 0L,
            goalBody.endTimeUnixMilliseconds ?: 0L
        )
    }

    fun getByUrl(
        urlBody: UrlBody,
        urlResponse: ((ResultResponse<UrlResponseModel>) -> Unit)? = null
    ) {
        // Loading is sent synchronously, before the request is queued, so the listener always sees
        // it first.
        urlResponse?.invoke(ResultResponse.loading())
        mainApi.getByUrl(getToken() ?: "", urlBody)?.enqueue(getUrlCallback(urlResponse))
    }

    fun setCurrentGoal(currentGoal: Long) {
        sharedPreferences.edit().putLong("PREF_BOOK_GOAL", currentGoal).apply()
    }


    /**
     * A null argument leaves that flag as it is. The defaults are false, so calling with no
     * arguments clears both.
     */
    fun setGlobalFilter(
        hasContent: Boolean? = false,
        isFree: Boolean? = false
    ) {

        if (isFree != null)
            sharedPreferences.edit().putBoolean("PREF_IS_FREE_CONTENT", isFree).apply()

        if (hasContent != null)
            sharedPreferences.edit().putBoolean("PREF_FILTER_HAS_CONTENT", hasContent).apply()
    }


    fun getGlobalHasContentFilter(): Boolean {
        return sharedPreferences.getBoolean("PREF_FILTER_HAS_CONTENT", false)

    }

    fun getGlobalIsFreeFilter(): Boolean {
        return sharedPreferences.getBoolean("PREF_IS_FREE_CONTENT", false)
    }

    /**
     * Has-content always comes before is-free in the list, and the list is empty when neither flag
     * is set.
     */
    fun getGlobalFilter(): ArrayList<SearchFilterX> {
        val isFree = getGlobalIsFreeFilter()
        val hasContent = getGlobalHasContentFilter()
        val filterXes = ArrayList<SearchFilterX>()
        if (hasContent)
            filterXes.add(SearchFilterX.HAS_CONTENT_FILTER())
        if (isFree)
            filterXes.add(SearchFilterX.IS_FREE_FILTER())
        return filterXes
    }

    /**
     * Pending logs are read synchronously. Without a token nothing is sent and every row stays
     * queued. Each row is removed only after its own 200; any other result leaves it for the next
     * flush.
     */
    fun sendLocalLogGoal() {
        mainDataBase.goalLogDao().getAll()?.forEach { goalBody ->
            getToken()?.run {
                mainApi.logGoal(this, goalBody)
                    .enqueue(object : Callback<JsonObject> {

                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            if (response.code() == 200)
                                mainDataBase.goalLogDao().remove(goalBody)
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                        }
                    })
            }
        }
    }

    /**
     * The user is always returned from the local database. The request is made only when a base
     * body exists.
     */
    fun getUserInfo(observer: MutableLiveData<ResultResponse<Token>>? = null): LiveData<User> {
        getBaseBody()?.run {
            mainApi.getInfo(getToken() ?: "", this)
                .enqueue(object : Callback<User> {
                    override fun onFailure(call: Call<User>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<User>, response: Response<User>) {
                        if (response.code() == 200)
                            response.body()?.run {
                                try {
                                    // An exception from insert is caught and dropped, so the
                                    // LiveData simply keeps its previous user.
                                    mainDataBase.userDao().insert(this)
                                } catch (ex: Exception) {

                                }
                            } else {

                            // The error body is read as a string, which consumes it, and then
                            // parsed into the app's response model.
                            val responseModel = ErrorCodes.convertErrorResponse(
                                response.errorBody()?.string()
                            )
                            val errorCode = responseModel?.resultMessages?.firstOrNull {
                                it.code == 1027
                            }
                            // With code 1027, the database is cleared and the authentication flag
                            // is set, but only when a base body is stored. The method then calls
                            // itself again, which starts a new request; this repeats for as long
                            // as the server keeps returning 1027.
                            if (errorCode != null) {
                                if (getBaseBody() != null) {
                                    Utils.removeDatabase(mainDataBase)
                                    Utils.CHANGE_AUTHENTICATION = true
                                }
                                getUserInfo(observer)
                            } else {
                                // setValue must run on the main thread; Retrofit on Android
                                // delivers callbacks there by default.
                                observer?.value =
                                    ResultResponse.error(response.message(), responseModel)
                            }
                        }
                    }
                })
        }
        return mainDataBase.userDao().getUser()
    }

    fun getInstallGuid(): Boolean {
        return sharedPreferences.getBoolean("PREF_INSTALL_GUID", false)
    }

    /**
     * Once set, this flag is only turned back on here; nothing in this class clears it.
     */
    fun setInstallGuid() {
        sharedPreferences.edit().putBoolean("PREF_INSTALL_GUID", true).apply()
    }

    fun setRegisterClick(status: Boolean) {
        sharedPreferences.edit().putBoolean("isRegister", status).apply()
    }

    fun getRegisterClick(): Boolean = sharedPreferences.getBoolean("isRegister", false)

    /**
     * Stores the other of the two themes: passing "THEME_DARK" saves "THEME_LIGHT", and any other
     * value saves "THEME_DARK".
     */
    fun changeTheme(theme: String) {
        Log.d("TAG", "changeTheme: Theme: $theme")
        sharedPreferences.edit()
            .putString("PREF_THEME", if (theme == "THEME_DARK") "THEME_LIGHT" else "THEME_DARK")
            .apply()
    }

    fun getFontSize(): Int {
        return R.string.font_size_medium
    }

    fun getNotificationIsEnabled(): Boolean {
        return false
    }
}
