/*
 * Tests the plans screen. A reader is created through AppUnderTest and the backend, signs in on
 * the account page, opens the plans and subscribes, and the backend's purchase list is then
 * checked. Left alone, the store takes no payment, so the purchase stays Pending. PaidStore
 * replaces the fragment's billing client by reflection, so that a payment completes, reaches the
 * server and is acknowledged. Waits go through TestHost.idleUntil and AppUnderTest's waitFor.
 */
package com.elsavik.ui.plan

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.ui.account.AppUnderTest
import com.elsavik.ui.plan.fragment.PlansFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PlansTest {

    /** A reader who registered and confirmed the e-mail elsewhere, signed in on the account page. */
    private fun AppUnderTest.confirmedReaderOnTheAccountPage(email: String) {
        // The token from registration is used only to request confirmation. The app then signs in
        // through its own screens.
        val token = AppUnderTest.registerElsewhere(email, "secret1", "Lou")
        AppUnderTest.post("Customer/EmailConfirmationRequest", JsonObject(), token)
        // Opening the link with a plain GET confirms the email before the app signs in.
        URL(TestHost.backend.emailConfirmationLink(email)).readText()
        view<View>(R.id.text_login).performClick()
        waitFor(R.id.signInFragment)
        type(R.id.edit_email, email)
        type(R.id.edit_password, "secret1")
        click(R.id.button_login)
        waitFor(R.id.accountFragment)
    }

    private fun AppUnderTest.openPlans() {
        // The link is clicked only once it has a click listener, since a click before that would
        // do nothing.
        TestHost.idleUntil { view<TextView>(R.id.text_buy_plan).hasOnClickListeners() }
        click(R.id.text_buy_plan)
        waitFor(R.id.plansFragment)
        // This description text shows that the plans were fetched and bound.
        TestHost.idleUntil { view<TextView>(R.id.text1).text.toString() == "All books, audiobooks and films for a month." }
    }

    /**
     * Each call logs in again over the API for a fresh token, then lists the purchased plans.
     * onlyCompleted=true keeps only the completed ones.
     */
    private fun purchases(email: String, onlyCompleted: Boolean) = AppUnderTest.post(
        "Customer/PurchasedPlanList", AppUnderTest.json("onlyCompletedPurchase" to onlyCompleted),
        AppUnderTest.post("Customer/Login", AppUnderTest.json("email" to email, "password" to "secret1"))["token"].asString
    )["plans"].asJsonArray

    /** The plan's description shows; subscribing reaches the server and the store, which stays unpaid; the terms open. */
    @Test
    fun subscribingReachesTheServerAndTheUnpaidStore() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.confirmedReaderOnTheAccountPage(email)
            app.openPlans()
            app.click(R.id.button_plan)
            // After the button, the server holds one purchase record. With the store unpaid it
            // stays Pending, and the completed-only list stays empty.
            TestHost.idleUntil { purchases(email, false).size() == 1 }
            app.idle()
            assertEquals("Pending", purchases(email, false)[0].asJsonObject["PurchaseStatus"].asString)
            assertEquals(0, purchases(email, true).size())

            app.click(R.id.text_roles)
            app.waitFor(R.id.settingWebViewFragment)
            // The terms link opens the web view with uri privacyinfo.
            assertEquals("privacyinfo", app.activity.navController.currentBackStackEntry?.arguments?.getString("uri"))
        }
    }

    /** Result code 1028: an unconfirmed e-mail gets the confirmation request and the dialog. */
    @Test
    fun unconfirmedEmailGetsTheConfirmationDialog() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.click(R.id.button_register)
            app.waitFor(R.id.signUpFragment)
            app.type(R.id.edit_email, email)
            app.type(R.id.edit_name, "Max")
            app.type(R.id.edit_password, "secret1")
            app.type(R.id.edit_conform_password, "secret1")
            app.click(R.id.button_register)
            // Registering through the app leaves the email unconfirmed, which is the case under
            // test.
            app.waitFor(R.id.accountFragment)
            app.openPlans()
            app.click(R.id.button_plan)
            // The dialog's text is also the assertion message, so a failure shows what the dialog
            // said.
            with(app) { assertTrue(dialog().text(), dialog().text().contains(app.activity.getString(R.string.email_confirm))) }
            // A confirmation link now exists for this email, which shows the request reached the
            // backend.
            assertNotNull(TestHost.backend.emailConfirmationLink(email))
            // No purchase record was created for the unconfirmed reader.
            assertEquals(0, purchases(email, false).size())
        }
    }

    /** With the store set to paid by this test, the purchase goes to the server and is then acknowledged. */
    @Test
    fun aPaidPurchaseIsSentToTheServerAndAcknowledged() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.confirmedReaderOnTheAccountPage(email)
            app.openPlans()
            // PaidStore is installed after the plans have loaded and before the plan button is
            // clicked, so the click goes through it.
            val store = PaidStore(app.currentFragment() as PlansFragment)
            app.click(R.id.button_plan)
            TestHost.idleUntil { store.acknowledged.isNotEmpty() }
            // The store's own token was acknowledged exactly once.
            assertEquals(listOf(store.purchaseToken), store.acknowledged)
            assertEquals("Completed", purchases(email, true)[0].asJsonObject["PurchaseStatus"].asString)
        }
    }

    /**
     * The store as the tests alone set it: connected, selling the subscriptions asked about, and
     * taking the payment (recorded on the backend stand-in) when the billing flow is launched.
     * It takes the place of the plans screen's billing client.
     */
    private class PaidStore(private val plans: PlansFragment) : BillingClient() {
        /**
         * nanoTime gives each instance its own token.
         */
        val purchaseToken = "store-token-" + System.nanoTime()
        val acknowledged = mutableListOf<String>()
        /**
         * The single OK result that every call here returns.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

        /**
         * Puts this object into the fragment's private billingClient field, then calls the
         * fragment's private startConnection so the fragment connects through it. Both names must
         * exist on PlansFragment, or reflection throws.
         */
        init {
            field("billingClient").set(plans, this)
            PlansFragment::class.java.getDeclaredMethod("startConnection").apply { isAccessible = true }.invoke(plans)
        }

        private fun field(name: String) = PlansFragment::class.java.getDeclaredField(name).apply { isAccessible = true }

        /**
         * Reports setup as finished at once, on the caller's thread.
         */
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(ok, params.skusList.map {
                SkuDetails(JSONObject().put("productId", it).put("type", params.skuType).put("price", "4.99").toString())
            })
        /**
         * Reports that the user owns no purchases.
         */
        override fun queryPurchases(skuType: String) = Purchase.PurchasesResult(ok, emptyList())
        /**
         * Takes the sku from the first entry of params. It records the payment on the backend
         * under purchaseToken before building an unacknowledged Purchase for that sku, then hands
         * it to the fragment's own purchaseUpdateListener.
         */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val sku = params.zzj()[0].sku
            val listener = field("purchaseUpdateListener").get(plans) as PurchasesUpdatedListener
            TestHost.backend.recordStorePayment(purchaseToken)
            val json = JSONObject().put("orderId", "GPA.1").put("packageName", activity.packageName).put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", purchaseToken)
                .put("acknowledged", false).toString()
            // Posted to the main looper rather than called inline, so launchBillingFlow returns OK
            // before the listener runs.
            Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "signature"))) }
            return ok
        }
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // Tokens are recorded in the order they are acknowledged, and the test compares this
            // list.
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(ok)
        }
        override fun endConnection() {}
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(feature: String) = ok
        /**
         * These calls are not expected in these tests; each throws, so any use fails the test.
         */
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(skuType: String, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
        override fun queryPurchasesAsync(skuType: String, l: PurchasesResponseListener) = throw UnsupportedOperationException()
    }
}
