/*
 * Exposes app-wide actions to the main screen and routes each one to MainRepo, so the repo holds
 * the data and does the work. Most network calls first copy the device fields of the stored base
 * body (instance id, OS name and version, device model) into a request body. When no base body is
 * stored, those calls send nothing. Results come back in one of three ways: by filling LiveData
 * fields held here, by returning the repo's LiveData, or by passing a callback through.
 * putBaseBody must run before those calls can reach the network, because every body is built from
 * what it stores.
 */
package com.elsavik.viewmodel.main

import android.app.Activity
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.model.AppVersion
import com.elsavik.model.Faq
import com.elsavik.model.Goal
import com.elsavik.model.Logging
import com.elsavik.model.MainSettingModel
import com.elsavik.model.SearchFilterX
import com.elsavik.model.SocialNetworkModel
import com.elsavik.model.Token
import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.network.BaseBody
import com.elsavik.network.StringResult
import com.elsavik.network.goal.GoalBody
import com.elsavik.network.goal.LogGoalBody
import com.elsavik.network.log.AudioBookmarkBody
import com.elsavik.network.main.FirebaseTokenBody
import com.elsavik.network.main.UrlBody
import com.elsavik.network.main.UrlResponseModel
import com.elsavik.network.product.DeleteBookmarkBody
import com.elsavik.network.user.FaqBody
import com.elsavik.network.user.FaqResponse
import com.elsavik.network.user.ReceiptsBody
import com.elsavik.repo.main.MainRepo
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.setting.model.MainSetting
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The connectivity manager is used only by checkConnectivity, and every other member reaches data
 * only through mainRepo.
 */
class MainViewModel @Inject constructor(
    private var mainRepo: MainRepo,
    private val cm: ConnectivityManager
) : ViewModel() {

    /**
     * Filled by getGuestToken. The same instance is handed to the repo in getUserInfo.
     */
    val token = MutableLiveData<Response<Token>>()
    /**
     * Receives loading and then the repo's result for each changeLanguage call.
     */
    val language = MutableLiveData<Response<StringResult>>()
    /**
     * The repo writes the update-check result here when checkAppUpdate is called.
     */
    var appVersionLiveData = MutableLiveData<Response<AppVersion>>()
    val mainSetting = MutableLiveData<MainSetting>()
    val ver = MutableLiveData<MainSetting>()
    val faqLiveData = MutableLiveData<Response<FaqResponse>>()

    /**
     * There is no backing field, so every read asks the repo again. A body stored with putBaseBody
     * is therefore seen at once by all the request builders below.
     */
    val baseBody: BaseBody?
        get() {
            return mainRepo.getBaseBody()
        }

    /**
     * The default argument reads the stored base body when the call is made. Observers of token
     * get loading before the null check, and the repo is asked only when a body exists.
     */
    fun getGuestToken(baseBody: BaseBody? = this.baseBody) {
        token.value = Response.loading()
        baseBody?.let {
            mainRepo.getGuestToken(baseBody, token)
        }
    }

    fun putBaseBody(baseBody: BaseBody) {
        mainRepo.putBaseBody(baseBody)
    }

    fun checkAuthenticated(): Boolean {
        return mainRepo.checkAuthenticated()
    }

    fun isGuest(): Boolean {
        return mainRepo.isGuest()
    }

    var selectedLanguage: String
        get() = mainRepo.getSelectedLanguage()
        set(value) = mainRepo.setSelectedLanguage(value)

    /**
     * With no language code, the repo's own default is used for that argument, and only the
     * observer is passed.
     */
    fun changeLanguage(lang: String? = null) {
        language.value = Response.loading()
        if (lang != null)
            mainRepo.changeLanguage(lang, language)
        else
            mainRepo.changeLanguage(observer = language)
    }


    fun addLog(logging: Logging) {
        mainRepo.addLog(logging)
    }

    fun getLogs(): List<Logging> {
        return mainRepo.getLog()
    }

    fun removeLog(logId: Int) {
        mainRepo.removeLog(logId)
    }

    /**
     * Only the exact code "fa" gives the Persian label. Any other value, including an empty one,
     * gives "English".
     */
    fun getSelectedLanguageName(): String {
        return if (selectedLanguage == "fa") "فارسی" else "English"
    }

    fun getSelectedTheme(): Int {
        return mainRepo.getSelectedTheme()
    }

    fun getFontSize(): Int {
        return mainRepo.getFontSize()
    }

    /**
     * Returns a string resource id for the on or off label, not the flag itself, so callers must
     * resolve it with getString.
     */
    fun getNotificationIsEnabled(): Int {
        return if (mainRepo.getNotificationIsEnabled())
            R.string.on
        else
            R.string.off
    }

    /**
     * The Firebase token is sent together with the stored device fields. With no base body the
     * registration is skipped without any sign.
     */
    fun notificationRegister(token: String) {
        val body = baseBody?.let {
            FirebaseTokenBody(
                appInstanceId = it.appInstanceId,
                osVersion = it.osVersion,
                osName = it.osName,
                token = token,
                deviceModel = it.deviceModel
            )
        }
        body?.let { mainRepo.notificationRegister(it) }

    }

    /**
     * A null goal counts as a duration of zero, for example goalDurationInMilliseconds = 0L. The
     * goal object is still passed on to the repo unchanged.
     */
    fun getGoalLog(startTime: Long, endTime: Long, productId: String, goal: Goal?) {
        val body = mainRepo.getBaseBody()?.let {
            LogGoalBody(
                appInstanceId = it.appInstanceId,
                osName = it.osName,
                osVersion = it.osVersion,
                deviceModel = it.deviceModel,
                endTimeUnixMilliseconds = endTime,
                goalDurationInMilliseconds = goal?.goalDurationInMilliseconds ?: 0L,
                productId = productId,
                startTimeUnixMilliseconds = startTime
            )
        }
        body?.let { mainRepo.getGoalLog(it, goal) }
    }

    /**
     * Asks the repo for the goal report of today's calendar date, sending a body whose goal
     * duration is fixed at zero.
     */
    fun getGoalTodayReport(): LiveData<Goal> {
        val c: Calendar = Calendar.getInstance()
        // The pattern gives a zero-padded year-month-day string. The day comes from the device's
        // default time zone and the digits are always ASCII.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val todayTime: String = simpleDateFormat.format(c.time)
        val baseBody = mainRepo.getBaseBody()
        val body = baseBody?.let {
            // The instance id is passed by position as the first argument, and the other fields
            // are passed by name.
            GoalBody(
                it.appInstanceId,
                osName = it.osName,
                osVersion = it.osVersion,
                deviceModel = it.deviceModel,
                goalDurationInMilliseconds = 0L
            )
        }
        // Without a stored base body nothing is asked, and the LiveData stays empty.
        return body?.let { mainRepo.getGoalReport(it, todayTime) } ?: MutableLiveData<Goal>()
    }

    /**
     * The repo call depends only on today's formatted date string, in the same yyyy-MM-dd form as
     * in getGoalTodayReport.
     */
    fun getCustomerCurrentDayGoal(): LiveData<Goal> {
        val c: Calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val todayTime: String = simpleDateFormat.format(c.time)
        val baseBody = mainRepo.getBaseBody()
        baseBody?.let {
            GoalBody(
                appInstanceId = it.appInstanceId,
                osName = it.osName,
                osVersion = it.osVersion,
                deviceModel = it.deviceModel,
                0
            )
        }
        return mainRepo.getCustomerCurrentDayGoal(todayTime)
    }

    /**
     * Clears the user, library and goal tables through their DAOs. No other table is touched by
     * this method.
     */
    fun clearUserData() {
        mainRepo.mainDataBase.userDao().deleteAll()
        mainRepo.mainDataBase.libraryDao().deleteAll()
        mainRepo.mainDataBase.goalDao().deleteAll()
    }

    /**
     * Asks for page 0 with a page size of 50000, so the whole FAQ list comes back as one page.
     */
    fun getFaq(): LiveData<List<Faq>> {
        val body = baseBody?.let {
            FaqBody(
                it.appInstanceId,
                deviceModel = it.deviceModel,
                osName = it.osName,
                osVersion = it.osVersion,
                pageIndex = 0,
                pageSize = 50000,
            )
        }
        return mainRepo.getFaq(body!!)
    }
    fun checkAppUpdate(){
        mainRepo.checkAppUpdate(appVersionLiveData)
    }

    /**
     * The observer is optional. When it is null, the repo gets null and the caller has no result
     * to observe.
     */
    fun checkGoogleReceipts(
        receipts: List<String>,
        observer: MutableLiveData<Response<JsonObject>>? = null
    ) {
        val body = baseBody?.let {
            ReceiptsBody(
                appInstanceId = it.appInstanceId,
                osName = it.osName,
                osVersion = it.osVersion,
                receipts = receipts,
                deviceModel = it.deviceModel,

                )
        }
        body?.let { mainRepo.checkGoogleReceipts(it, observer) }
    }

    /**
     * The list alternates a header string with a MainSettingModel group whose `listOfSettings` holds the
     * rows. Callers must pass a MainActivity, because the dark-mode flags cast `activity` and any
     * other Activity throws ClassCastException. The `id` codes are what distinguish rows, and
     * some group ids repeat (10 is used by three groups).
     */
    fun generateSettingList(activity: Activity): ArrayList<Any> {
        // The list is built in four header-and-group pairs: account, display, contact and about.
        // That gives eight entries, and the groups hold 4, 2, 4 and 4 rows. The group ids are 1,
        // 34, 10 and 10. The display group's own isChecked repeats the dark-mode row's value. The
        // language row is checked only when selectedLanguage is "fa".
        return arrayListOf(
            activity.getString(R.string.account),
            MainSettingModel(
                id = 1,
                title = activity.getString(R.string.edit_information),
                src = 0,
                listOfSettings = arrayListOf(
                    MainSettingModel(
                        id = MainSettingModel.SETTING_EDIT_INFO,
                        title = activity.getString(R.string.edit_information),
                        src = R.drawable.ic_setting_user_profile_edit
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_CHANGE_PASS,
                        title = activity.getString(R.string.change_password),
                        src = R.drawable.ic_setting_password_edit_protection
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_BUY_SUBSCRIPTION,
                        title = activity.getString(R.string.purchase_subscription),
                        src = R.drawable.ic_setting_star_favorite
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_LOGOUT,
                        title = activity.getString(R.string.logout),
                        src = R.drawable.ic_setting_exit_login_logout
                    )
                )
            ),
            activity.getString(R.string.display_settings),
            MainSettingModel(
                id = 34,
                title = activity.getString(R.string.theme),
                src = 0,
                listOfSettings = arrayListOf(
                    MainSettingModel(
                        id = MainSettingModel.SETTING_THEME,
                        title = activity.getString(R.string.dark_mood),
                        src = R.drawable.ic_outline_dark_mode_24,
                        isChecked = (activity as MainActivity).getVirtualTheme(activity.resources.configuration) == "THEME_DARK"
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_LANGUAGE,
                        title =
                        activity.getString(R.string.farsi)
                        ,
                        src = R.drawable.ic_language,
                        isChecked = selectedLanguage == "fa"
                    )

                ),
                isChecked = (activity as MainActivity).getVirtualTheme(activity.resources.configuration) == "THEME_DARK"
            ),
            activity.getString(R.string.reach_us_whith),
            MainSettingModel(
                id = 10,
                title = activity.getString(R.string.reach_us_whith),
                src = 0,
                listOfSettings = arrayListOf(
                    MainSettingModel(
                        id = MainSettingModel.SETTING_FAQ,
                        title = activity.getString(R.string.frequently_asked_questions),
                        src = R.drawable.ic_setting_question_1
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_SEND_EMAIL,
                        title = activity.getString(R.string.send_email),
                        src = R.drawable.ic_setting_email_letter_square
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_ADDRESS,
                        title = activity.getString(R.string.address_and_telephone),
                        src = R.drawable.ic_setting_pin_location
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_ONLINE_SUPPORT,
                        title = activity.getString(R.string.chat_online),
                        src = R.drawable.ic_setting_user_support
                    )
                )
            ),
            activity.getString(R.string.about_us),
            MainSettingModel(
                id = 10,
                title = activity.getString(R.string.about_us),
                src = 0,
                listOfSettings = arrayListOf(
                    MainSettingModel(
                        id = MainSettingModel.SETTING_LIBRA_TEAM,
                        title = activity.getString(R.string.our_team),
                        src = R.drawable.ic_setting_interaction_teamwork_group
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_GO_TO_SITE,
                        title = activity.getString(R.string.visit_our_website),
                        src = R.drawable.ic_setting_earth_home_world_2
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_RATE_APP,
                        title = activity.getString(R.string.rate_us),
                        src = R.drawable.ic_rate_us
                    ),
                    MainSettingModel(
                        id = MainSettingModel.SETTING_PRIVACY,
                        title = activity.getString(R.string.privacy_policy),
                        src = R.drawable.ic_setting_privacy
                    )
                )
            )
        )
    }

    fun changeTimeZone(timeZone: String) {
        mainRepo.changeTimeZone(timeZone)
    }

    fun socialMediaAccounts(socialNetworkListener: (socialMedia: SocialNetworkModel?) -> Unit) {
        mainRepo.socialMediaAccounts(socialNetworkListener)
    }


    /**
     * Both flags default to false, so a call with no arguments sends false for both to the repo.
     * Nulls passed in explicitly are sent as they are.
     */
    fun setGlobalFilter(
        hasContent: Boolean? = false,
        isFree: Boolean? = false
    ) {
        mainRepo.setGlobalFilter(
            hasContent,
            isFree
        )
    }

    fun getGlobalFilter(): ArrayList<SearchFilterX> {
        return mainRepo.getGlobalFilter()
    }

    /**
     * The repo reads this flag on each call, so its value is whatever setGlobalFilter last stored.
     */
    fun getGlobalHasContentFilterStatus(): Boolean {
        return mainRepo.getGlobalHasContentFilter()
    }

    fun getIsFreeFilterStatus(): Boolean {
        return mainRepo.getGlobalIsFreeFilter()
    }


    /**
     * The link travels in a UrlBody with the device fields. When no base body is stored, no
     * request is made and urlResponse is never invoked.
     */
    fun getByUrl(link: String, urlResponse: ((result: Response<UrlResponseModel>) -> Unit)? = null) {
        baseBody?.let { baseBody ->
            mainRepo.getByUrl(
                UrlBody(
                    appInstanceId = baseBody.appInstanceId,
                    deviceModel = baseBody.deviceModel,
                    osVersion = baseBody.osVersion,
                    osName = baseBody.osName,
                    url = link
                ), urlResponse
            )
        }
    }

    /**
     * Returns false when there is no active network, and also when the active one is not
     * connected.
     */
    fun checkConnectivity(): Boolean {
        return cm.activeNetworkInfo?.isConnected ?: false
    }

    fun sendLocalLogGoal() {
        mainRepo.sendLocalLogGoal()
    }

    /**
     * Replays local bookmark changes to the server. A bookmark is skipped only when isSyncServer
     * is exactly true, so both null and false count as not yet synced. The base body is read again
     * for each bookmark. While it is null, every bookmark is skipped.
     */
    fun syncAudioBookMarks() {
        mainRepo.getAllLocalBookmarks()?.let { bookmarks ->
            bookmarks.forEach { bookmark ->
                mainRepo.getBaseBody()?.let { baseBody ->
                    if (bookmark.isSyncServer != true) {
                        // A bookmark marked deleted becomes a delete request keyed by its id and
                        // product id. Its content fields are not sent.
                        if (bookmark.isDeleted) {
                            mainRepo.deleteProductBookmark(
                                DeleteBookmarkBody(
                                    appInstanceId = baseBody.appInstanceId,
                                    bookmarkId = bookmark.id,
                                    deviceModel = baseBody.deviceModel,
                                    osName = baseBody.osName,
                                    osVersion = baseBody.osVersion,
                                    productId = bookmark.productId
                                )
                            )
                        } else {
                            // A bookmark that is not deleted is sent as a new audio bookmark with
                            // its chapter, note, detail and timestamp. Its local id is not sent.
                            mainRepo.addAudioBookmark(
                                AudioBookmarkBody(
                                    appInstanceId = baseBody.appInstanceId,
                                    osName = baseBody.osName,
                                    osVersion = baseBody.osVersion,
                                    deviceModel = baseBody.deviceModel,
                                    bookmarkDetail = bookmark.bookmarkDetail,
                                    chapterId = bookmark.chapterId,
                                    note = bookmark.note,
                                    productId = bookmark.productId,
                                    unixTimeInMilliseconds = bookmark.unixTimeInMilliseconds
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The token LiveData is passed to the repo here, which is the same instance that getGuestToken
     * fills.
     */
    fun getUserInfo(): LiveData<User> {
        return mainRepo.getUserInfo(token)
    }

    /**
     * Reads the repo's install flag, and setInstallGuid changes it.
     */
    fun getInstallGuid(): Boolean {
        return mainRepo.getInstallGuid()
    }

    fun setInstallGuid() {
        mainRepo.setInstallGuid()
    }

    /**
     * Stores the flag in the repo so that getRegisterClick can read it back later.
     */
    fun setRegisterClick(status: Boolean) {
        mainRepo.setRegisterClick(status)
    }

    fun getRegisterClick(): Boolean {
        return mainRepo.getRegisterClick()
    }

    /**
     * The theme string is passed to the repo without checks.
     */
    fun changeTheme(theme: String) {
        mainRepo.changeTheme(theme)
    }
}
