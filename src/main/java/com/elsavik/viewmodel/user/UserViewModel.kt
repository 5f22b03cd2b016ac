/*
 * Connects account screens to UserRepo for login, registration, Google sign-in, profile and avatar
 * changes, password change and recovery, and subscription plans and purchases. Most calls copy the
 * app-instance and device fields from the stored base body into a request object. They pass it to
 * the repository together with a LiveData or callbacks that the repository fills. The token
 * LiveData is shared: login, Google sign-in, password change and getUserInfo all post into it, so
 * its observers see every one of these results. When no base body is stored, those requests are
 * not sent.
 */
package com.elsavik.viewmodel.user

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.elsavik.model.Plan
import com.elsavik.model.SocialNetworkModel
import com.elsavik.model.SubscriptionProcessRequest
import com.elsavik.model.Token
import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.network.BaseBody
import com.elsavik.network.user.ChangePasswordBody
import com.elsavik.network.user.CustomerAvatarBody
import com.elsavik.network.user.GoogleAuthorizeBody
import com.elsavik.network.user.PlanBody
import com.elsavik.network.user.PlanRequestResponseBody
import com.elsavik.network.user.PurchaseBody
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.network.user.RecoveryPassBody
import com.elsavik.network.user.UserBody
import com.elsavik.repo.user.UserRepo
import com.elsavik.ui.account.callback.EmailConfirmCallback
import java.util.Calendar
import javax.inject.Inject

class UserViewModel @Inject constructor(var userRepo: UserRepo) : ViewModel() {


    val token: MutableLiveData<Response<Token>> = MutableLiveData()
    val registerResponse: MutableLiveData<Response<String>> = MutableLiveData()

    fun login(email: String, password: String) {

        // Loading is set before the base-body check, so if no base body is stored, token stays in
        // loading and no request is made.
        token.value = Response.loading()

        userRepo.getBaseBody()?.let {
            userRepo.login(
                UserBody(
                    email, password,
                    it.appInstanceId, it.deviceModel, it.osName, it.osVersion
                ), token
            )
        }
    }

    fun checkAuthenticated(): Boolean {
        // The repository is queried twice, once for this log line and once for the returned value.
        Log.d("TAG", "onCreate: token " + userRepo.checkAuthenticated())
        // Any result other than true, including false, counts as not authenticated.
        return userRepo.checkAuthenticated() == true
    }

    fun register(email: String, password: String, confirmPassword: String, name: String) {
        // As in login, loading is posted before the base-body check and is never cleared if the
        // base body is missing.
        registerResponse.value = Response.loading()
        userRepo.getBaseBody()?.let {
            userRepo.register(
                UserBody(
                    email,
                    password,
                    it.appInstanceId,
                    it.deviceModel,
                    it.osName,
                    it.osVersion,
                    name,
                    confirmPassword = confirmPassword
                ), registerResponse
            )
        }
    }

    /**
     * Every request builder below reads device and app-instance fields through this method, so
     * whatever putBaseBody last stored decides what is sent.
     */
    fun getBaseBody() = userRepo.getBaseBody()

    fun putBaseBody(baseBody: BaseBody) {
        userRepo.putBaseBody(baseBody)
    }


    /**
     * Filled only by getPurchasedPlanList; callers observe it instead of passing their own
     * LiveData.
     */
    val purchasedPlansLiveData: MutableLiveData<Response<ArrayList<PurchasedPlan>>> =
        MutableLiveData()

    fun getPlans(
        pageSize: Int, pageIndex: Int,
        observer: MutableLiveData<Response<ArrayList<Plan>>>? = null
    ): LiveData<List<Plan>> {
        // Returns the repository's LiveData of plans; the optional observer lets the caller also
        // receive the wrapped Response.
        return userRepo.getPlans(pageSize, pageIndex, observer)
    }


    /**
     * By default this asks for page 0 with up to 500 entries, counting only complete purchases.
     */
    fun getPurchasedPlanList(pageIndex: Int = 0, pageSize: Int = 500, onlyCompletePurchase: Boolean = true) {

        getBaseBody()?.let {
            // In PurchaseBody, onlyCompletePurchase sits between deviceModel and osName, so the
            // positional order must stay in step with that constructor.
            userRepo.getPurchasedPlanList(
                PurchaseBody(
                    it.appInstanceId,
                    it.deviceModel, onlyCompletePurchase, it.osName, it.osVersion,
                    pageIndex, pageSize
                ),
                purchasedPlansLiveData
            )
        }
    }


    fun addPlan(
        subscriptionPlanId: String, paymentMethodSystemName: String,
        observer: MutableLiveData<Response<SubscriptionProcessRequest>>? = null
    ) {
        getBaseBody()?.let {
            // The plan id is sent as subscriptionPlanId.
            userRepo.addPlan(
                PlanBody(
                    0, 0,
                    appInstanceId = it.appInstanceId,
                    deviceModel = it.deviceModel,
                    osName = it.osName,
                    osVersion = it.osVersion,
                    subscriptionPlanId = subscriptionPlanId
                ),
                observer
            )
        }
    }

    fun planRequest(
        customerSubscriptionId: String,
        purchaseStore: String,
        subscriptionDataResult: String,
        observer: MutableLiveData<Response<JsonObject>>? = null
    ) {
        getBaseBody()?.let {
            // customerSubscriptionId, purchaseStore and subscriptionDataResult go under their own
            // names.
            userRepo.planRequest(
                PlanRequestResponseBody(
                    appInstanceId = it.appInstanceId,
                    deviceModel = it.deviceModel,
                    osName = it.osName,
                    osVersion = it.osVersion,
                    customerSubscriptionId = customerSubscriptionId,
                    subscriptionDataResult = subscriptionDataResult,
                    purchaseStore = purchaseStore
                ),
                observer
            )
        }
    }


    fun logout() {
        userRepo.logout()
        // The repository logout runs first; the DAO then deletes every row of the user table so no
        // cached profile remains.
        userRepo.mainDataBase.userDao().deleteAll()
    }

    fun getUserInfo(): LiveData<User> {
        // User info results are posted into token, so screens observing login results also get
        // these updates.
        return userRepo.getUserInfo(observer = token)
    }

    fun setCustomerInfo(
        email: String,
        name: String,
        birthDate: Long,
        onSuccess: (() -> Unit)? = null, onError: ((String?) -> Unit)? = null
    ): LiveData<User> {

        // A base body must be stored before calling: if getBaseBody returns null, the trailing !!
        // throws a NullPointerException instead of returning a LiveData.
        return getBaseBody()?.let {

            val userBody = UserBody(
                email, null,
                it.appInstanceId, it.deviceModel, it.osName, it.osVersion, name,
                birthDateUnixMillisecondsTime = birthDate
            )

            userRepo.setCustomerInfo(
                userBody, onSuccess, onError
            )
        }!!
    }

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        getBaseBody()?.let {
            // The outcome is posted to token, the same LiveData used by login.
            userRepo.changePassword(
                ChangePasswordBody(
                    appInstanceId = it.appInstanceId,
                    confirmNewPassword = confirmPassword,
                    deviceModel = it.deviceModel,
                    newPassword = newPassword,
                    oldPassword = oldPassword,
                    osName = it.osName,
                    osVersion = it.osVersion
                ), token
            )
        }
    }

    /**
     * The picture is passed as a string together with its content type, which defaults to jpg.
     */
    fun changeAvatar(
        pictureStream: String, contentType: String = "jpg",
        observer: MutableLiveData<Response<User>>? = null
    ) {
        getBaseBody()?.let {
            userRepo.changeAvatar(
                CustomerAvatarBody(
                    it.appInstanceId, it.deviceModel,
                    it.osName,
                    it.osVersion,
                    contentType,
                    pictureStream
                ), observer
            )
        }
    }


    fun loginWithGoogle(account: GoogleSignInAccount) {
        // Inside with, idToken, email, displayName, id, givenName and familyName come from the
        // Google account, and they are passed by position to GoogleAuthorizeBody.
        with(account) {

            token.value = Response.loading()

            userRepo.getBaseBody()?.let {


                val googleAuthorize = GoogleAuthorizeBody(
                    idToken, it.appInstanceId, it.deviceModel,
                    email, displayName, id, givenName, familyName,
                    osName = it.osName,
                    osVersion = it.osVersion,
                    providerSystemName = "GoogleAuthentication"
                )

                userRepo.googleAuthorization(
                    googleAuthorize, token
                )

            }

        }
    }

    fun isLoginWithGoogle() = userRepo.isLoginWithGoogle()
    fun sendEmailConfirmationRequest(emailConfirmCallback: EmailConfirmCallback) =
        userRepo.sendEmailConfirmationRequest(emailConfirmCallback)


    fun passwordRecovery(
        email: String,
        observer: MutableLiveData<Response<JsonObject>>? = null
    ) {
        // Without a stored base body no recovery mail is requested and the observer receives
        // nothing.
        getBaseBody()?.let {

            val data = RecoveryPassBody(
                it.appInstanceId,
                it.deviceModel, it.osName, it.osVersion, email
            )
            userRepo.passwordRecovery(
                data,
                observer
            )
        }
    }


    /**
     * The social network data comes from userRepo.mainRepo, and the listener runs only when a
     * non-null model arrives.
     */
    fun socialMediaAccounts(socialNetworkListener: (SocialNetworkModel) -> Unit) {
        // A reply with no body reaches the listener, which takes no null, not at all.
        userRepo.mainRepo.socialMediaAccounts { it?.let(socialNetworkListener) }
    }

    fun splashViewCheckIn() = userRepo.splashViewCheckIn()

    // Not muted between 11:00 and 16:59
    fun getMutedSplashTime(): Boolean {
        val datetime = Calendar.getInstance()
        // Calendar.getInstance uses the device's default time zone, and HOUR_OF_DAY runs from 0 to
        // 23.
        val hour = datetime.get(Calendar.HOUR_OF_DAY)

        // Example: at 10:30 hour is 10, so the result is true (muted); at 11:00 hour is 11, so the
        // result is false; at 16:59 it is false; at 17:00 hour is 17, so the result is true again.
        return !(11 <= hour && hour <= 16)
    }

}
