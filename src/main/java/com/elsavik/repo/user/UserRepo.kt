/*
 * Keeps the user's session, device identity and login flags in SharedPreferences and wraps the
 * user and plan endpoints of UserApi and PlanApi. Each request reads the stored token through
 * getToken and is sent asynchronously with enqueue. Results go to an optional MutableLiveData
 * observer or lambda, usually through a callback object that often gets this repo. Methods that
 * return LiveData hand back the database query at once, and a later network result can refresh it.
 * putBaseBody must have stored an instance id first, or getUserInfo, getPlans and
 * sendEmailConfirmationRequest send nothing.
 */
package com.elsavik.repo.user

import android.app.Application
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elsavik.database.MainDataBase
import com.elsavik.di.user.UserScope
import com.elsavik.model.Plan
import com.elsavik.model.ResultMessages
import com.elsavik.model.SubscriptionProcessRequest
import com.elsavik.model.Token
import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.network.BaseBody
import com.elsavik.network.user.ChangePasswordBody
import com.elsavik.network.user.CustomerAvatarBody
import com.elsavik.network.user.GoogleAuthorizeBody
import com.elsavik.network.user.PlanApi
import com.elsavik.network.user.PlanBody
import com.elsavik.network.user.PlanRequestResponseBody
import com.elsavik.network.user.PurchaseBody
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.network.user.RecoveryPassBody
import com.elsavik.network.user.UserApi
import com.elsavik.network.user.UserBody
import com.elsavik.repo.main.MainRepo
import com.elsavik.ui.account.callback.EmailConfirmCallback
import com.elsavik.utils.ErrorCodes
import com.elsavik.utils.GoalCalculator
import com.elsavik.utils.Utils

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback

/**
 * Callback objects receive this instance so they can reach its preferences, database and helper
 * methods after a response arrives.
 */
@UserScope
class UserRepo @Inject constructor(
    private val userApi: UserApi,
    private val planApi: PlanApi,
    var sharedPreferences: SharedPreferences,
    var mainDataBase: MainDataBase,
    var application: Application,
    var mainRepo: MainRepo
) {

    init {
        Log.d("TAG", "instanceModel: User: $userApi")
    }

    /**
     * The request carries whatever token is stored, or an empty string if none. If userApi.login
     * returns null, nothing is sent and the observer is never updated.
     */
    fun login(
        userBody: UserBody,
        observer: MutableLiveData<Response<Token>>? = null
    ) {
        val call = userApi.login(getToken(), userBody)
        call?.enqueue(LoginCallback(observer, this, userBody))
    }

    fun register(
        userBody: UserBody,
        observer: MutableLiveData<Response<String>>? = null
    ) {
        val call = userApi.register(getToken(), userBody)
        call?.enqueue(RegisterCallback(observer, this, userBody))
    }

    /**
     * Returns the stored user LiveData at once; a 200 response writes the fetched user into the
     * database, which refreshes that LiveData. Without a base body, no request is made and only
     * the cached user is seen.
     */
    fun getUserInfo(observer: MutableLiveData<Response<Token>>? = null): LiveData<User> {
        getBaseBody()?.let {
            userApi.getInfo(getToken(), it).enqueue(object : Callback<User> {
                override fun onResponse(call: Call<User>, response: retrofit2.Response<User>) {
                    if (response.code() == 200) {
                        response.body()?.let { user ->
                            Thread {
                                try {
                                    mainDataBase.userDao().insert(user)
                                } catch (e: Exception) {
                                    Log.e("TAG", "getUserInfo: insert failed", e)
                                }
                            }.start()
                        }
                    } else {
                        val errorResponse =
                            ErrorCodes.convertErrorResponse(response.errorBody()?.string())
                        var error: ResultMessages? = null
                        // return@forEach only skips to the next element, so the loop keeps going,
                        // and error ends up as the last message with code 1027.
                        errorResponse?.resultMessages?.forEach { errorModel ->
                            if (errorModel.code == 1027) {
                                error = errorModel
                                return@forEach
                            }
                        }
                        // Code 1027 leads to a switch to guest mode: the local database is
                        // cleared, the shared flag is set, a guest token is requested, and the
                        // user info is then requested again with the same observer.
                        if (error != null) {//must change auth to guest
                            getBaseBody()?.let { baseBody ->
                                Utils.removeDatabase(mainDataBase)
                                Utils.CHANGE_AUTHENTICATION = true
                                mainRepo.getGuestToken(baseBody, observer)
                            }
                            getUserInfo(observer)
                        } else {
                            observer?.value = Response.error(response.message(), errorResponse)
                        }
                    }
                }

                // On a transport failure the observer is left as it was, so callers see only what
                // is already in the database.
                override fun onFailure(call: Call<User>, t: Throwable) {

                }
            })
        }
        return mainDataBase.userDao().getUser()
    }

    /**
     * The server reply goes to SetCustomerInfoCallback with both lambdas. The returned LiveData is
     * the cached user from the database.
     */
    fun setCustomerInfo(
        userBody: UserBody,
        onSuccess: (() -> Unit)? = null,
        onError: ((String?) -> Unit)? = null
    ): LiveData<User> {
        userApi.setCustomerInfo(getToken(), userBody)
            .enqueue(SetCustomerInfoCallback(onError, this, onSuccess))
        return mainDataBase.userDao().getUser()
    }

    /**
     * True only when a token exists and PREF_IS_GUEST was stored as false. If the flag is missing
     * it defaults to true, so a stored token alone still counts as a guest.
     */
    fun checkAuthenticated(): Boolean? {
        return sharedPreferences.getString("PREF_TOKEN", null) != null && !sharedPreferences.getBoolean(
            "PREF_IS_GUEST",
            true
        )
    }

    /**
     * The instance id decides whether a body exists at all. Missing device or OS fields become
     * empty strings.
     */
    fun getBaseBody(): BaseBody? {
        if (sharedPreferences.getString("PREF_INSTANCE_ID", null) == null) return null
        return BaseBody(
            sharedPreferences.getString("PREF_INSTANCE_ID", "") ?: "",
            sharedPreferences.getString("PREF_DEVICE_NAME", "") ?: "",
            sharedPreferences.getString("PREF_OS_NAME", "") ?: "",
            sharedPreferences.getString("PREF_OS_VERSION", "") ?: ""
        )
    }

    /**
     * With no stored token this returns "", and requests still go out with that empty value.
     */
    fun getToken(): String {
        return sharedPreferences.getString("PREF_TOKEN", "") ?: ""
    }

    /**
     * Each key is written by its own editor and apply, so the four writes are queued separately
     * and not saved as a single commit.
     */
    fun putBaseBody(baseBody: BaseBody) {
        sharedPreferences.edit().putString("PREF_INSTANCE_ID", baseBody.appInstanceId).apply()
        sharedPreferences.edit().putString("PREF_DEVICE_NAME", baseBody.deviceModel).apply()
        sharedPreferences.edit().putString("PREF_OS_VERSION", baseBody.osVersion).apply()
        sharedPreferences.edit().putString("PREF_OS_NAME", baseBody.osName).apply()
    }

    /**
     * The observer is set to loading before any check. Without a base body no request is sent, so
     * the observer stays in loading while the cached plans are returned.
     */
    fun getPlans(
        pageSize: Int,
        pageIndex: Int,
        observer: MutableLiveData<Response<ArrayList<Plan>>>? = null
    ): LiveData<List<Plan>> {
        observer?.value = com.elsavik.model.response.Response.loading()
        getBaseBody()?.let {
            val body =
                PlanBody(
                    pageSize, pageIndex, it.appInstanceId, it.deviceModel, it.osName, it.osVersion
                )
            // The page arguments and the four device fields are copied into one PlanBody.
            planApi.getPlans(getToken(), body)?.enqueue(GetPlansCallback(observer, this))
        }
        return mainDataBase.planDao().getPlans()
    }

    fun addPlan(
        planBody: PlanBody, observer: MutableLiveData<Response<SubscriptionProcessRequest>>? = null
    ) {
        planApi.getSubscribeProcessRequest(getToken(), planBody)
            ?.enqueue(object : Callback<SubscriptionProcessRequest> {
                override fun onFailure(call: Call<SubscriptionProcessRequest>, t: Throwable) {
                    observer?.value = Response.error(t.toString())
                }

                override fun onResponse(
                    call: Call<SubscriptionProcessRequest>,
                    response: retrofit2.Response<SubscriptionProcessRequest>
                ) {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // values, is parsed from the error body and reported as an error.
                    if (response.code() == 200) {
                        observer?.value = Response.success(response.body())
                    } else {
                        val error =
                            ErrorCodes.convertErrorResponse(response.errorBody()?.string())
                        Log.d(
                            "TAG",
                            "onResponse: plan aadd: ${error?.resultMessages}"
                        )
                        observer?.value = Response.error(response.message(), error)
                    }
                }
            })
    }

    fun planRequest(
        purchaseBody: PlanRequestResponseBody,
        observer: MutableLiveData<Response<JsonObject>>? = null
    ) {
        // The reply is handled by PlanRequestCallback; if the call object is null, nothing is
        // sent.
        planApi.subscribeProcessResponse(getToken(), purchaseBody)
            ?.enqueue(PlanRequestCallback(observer))
    }

    fun getPurchasedPlanList(
        purchaseBody: PurchaseBody,
        observer: MutableLiveData<Response<ArrayList<PurchasedPlan>>>? = null
    ) {
        planApi.getPurchasedPlanList(getToken(), purchaseBody)
            ?.enqueue(PurchasedPlanListCallback(observer))
    }

    /**
     * Only the token and customer id are removed. PREF_IS_GUEST, the device fields and
     * LOGIN_WITH_GOOGLE stay, and after this checkAuthenticated returns false.
     */
    fun logout() {
        sharedPreferences.edit().remove("PREF_TOKEN").apply()
        sharedPreferences.edit().remove("PREF_CUSTOMER_ID").apply()
    }

    fun changePassword(
        changePasswordBody: ChangePasswordBody,
        observer: MutableLiveData<Response<Token>>? = null
    ) {
        userApi.changePassword(getToken(), changePasswordBody)
            .enqueue(ChangePasswordCallback(observer, this))
    }

    fun changeAvatar(
        customerAvatarBody: CustomerAvatarBody,
        observer: MutableLiveData<Response<User>>? = null
    ) {
        // The loading state is published before the upload is enqueued.
        observer?.value = Response.loading()
        Gson().toJson(customerAvatarBody, CustomerAvatarBody::class.java)

        userApi.changeCustomerAvatar(getToken(), customerAvatarBody)
            .enqueue(ChangeAvatarCallback(observer))
    }

    fun googleAuthorization(
        googleAuthorizeBody: GoogleAuthorizeBody,
        observer: MutableLiveData<Response<Token>>? = null
    ) {
        Log.d("TAG", "googleAuthorization: before call")
        // The Google flag is saved before the request and whatever the result, so
        // isLoginWithGoogle is true even if authorization later fails.
        sharedPreferences.edit().putBoolean("LOGIN_WITH_GOOGLE", true).apply()
        userApi.externalAuthorization(getToken(), googleAuthorizeBody)
            ?.enqueue(GoogleAuthorizationCallback(observer, googleAuthorizeBody, this))
    }

    fun isLoginWithGoogle(): Boolean {
        return sharedPreferences.getBoolean("LOGIN_WITH_GOOGLE", false)
    }

    /**
     * The stored device body is what gets posted; without an instance id, no request is sent and
     * the callback is never called.
     */
    fun sendEmailConfirmationRequest(emailConfirmCallback: EmailConfirmCallback) {
        getBaseBody()?.let {
            userApi.emailConfirmationRequest(getToken(), it)
                ?.enqueue(EmailConfirmationRequestCallback(emailConfirmCallback))
        }
    }

    fun passwordRecovery(
        recoveryPassBody: RecoveryPassBody,
        observer: MutableLiveData<Response<JsonObject>>? = null
    ) {
        userApi.passwordRecovery(getToken(), recoveryPassBody)
            ?.enqueue(PasswordRecoveryCallback(observer))
    }

    /**
     * Returns false on the first call for a given calendar value and true on later calls with the
     * same value. For example, with timeInMillis 1000, the first call finds the default
     * "1000false" and stores "1000true"; the next call matches and returns true. A new value does
     * not match, so it returns false again and overwrites the marker.
     */
    fun splashViewCheckIn(): Boolean {
        val calender = GoalCalculator.calculateTodayCalender()
        if (sharedPreferences.getString("PREF_SPLASH_CHECK_IN", "${calender.timeInMillis}false")
            .equals("${calender.timeInMillis}true")
        )
            return true
        else
            sharedPreferences.edit().putString(
                "PREF_SPLASH_CHECK_IN", "${calender.timeInMillis}true"
            ).apply()
        return false
    }
}
