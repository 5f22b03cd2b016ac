package com.elsavik.ui.account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.elsavik.R
import com.elsavik.HostDownloadManager
import com.elsavik.TestHost
import com.elsavik.completeDownloadRequest
import com.elsavik.utils.DownloadingList
import android.app.DownloadManager
import org.robolectric.annotation.Config
import com.elsavik.model.Goal
import com.elsavik.ui.account.fragment.AccountFragment
import com.elsavik.ui.library.frament.LibraryFragment
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.GoalCalculator
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app as a user drives it: MainActivity from the splash and the intro, taps and typing, the
 * backend stand-in answering. Shared by the account and plan tests.
 */
internal class AppUnderTest(val controller: ActivityController<MainActivity>) : AutoCloseable {
    val activity: MainActivity get() = controller.get()

    fun destination() = activity.navController.currentDestination?.id

    fun waitFor(destination: Int) = try {
        TestHost.idleUntil { destination() == destination }
    } catch (e: IllegalStateException) {
        throw AssertionError("expected ${name(destination)}, at ${destination()?.let { name(it) }}", e)
    }

    private fun name(id: Int) = activity.resources.getResourceEntryName(id)

    fun currentFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    fun click(id: Int) {
        assertTrue("view ${activity.resources.getResourceEntryName(id)} is enabled", view<View>(id).isEnabled)
        view<View>(id).performClick()
        idle()
    }

    /** The latest dialog, once it shows; its text, and OK. */
    fun dialog(): Dialog {
        TestHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    fun Dialog.text(): String =
        listOf(R.id.text_title, R.id.text_detail_success).joinToString(" | ") { findViewById<TextView>(it)?.text?.toString() ?: "" }

    fun Dialog.ok() {
        findViewById<View>(R.id.button_ok).performClick()
        idle()
    }

    /** A bottom sheet (or other dialog fragment) the current screen shows under [tag]. */
    fun sheet(tag: String): DialogFragment {
        TestHost.idleUntil { (currentFragment().parentFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return currentFragment().parentFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** The row of a list that shows [text], as the user taps it. */
    fun clickRow(text: String) {
        val hit = find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
        assertNotNull("a row shows \"$text\"", hit)
        var row: View = hit!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        idle()
    }

    fun shows(text: String) = find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown } != null

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    override fun close() = controller.close()

    companion object {
        private val serial = AtomicInteger()

        fun newEmail() = "reader${System.currentTimeMillis()}-${serial.incrementAndGet()}@example.com"

        /** A first start: the splash plays out and the intro shows. */
        fun start(): AppUnderTest {
            TestHost.newProcess()
            return AppUnderTest(TestHost.firstStart())
        }

        fun find(view: View, match: (View) -> Boolean): View? {
            if (match(view)) return view
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), match)?.let { return it }
            return null
        }

        /** A call on the backend stand-in, as another device would make it (test set-up only). */
        fun post(path: String, body: JsonObject, token: String? = null): JsonObject {
            val c = URL(TestHost.backend.baseUrl() + "MobileApi/" + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            c.outputStream.use { it.write(body.toString().toByteArray()) }
            val stream = if (c.responseCode == 200) c.inputStream else c.errorStream
            return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
        }

        fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
            for ((k, v) in pairs) when (v) {
                is Number -> addProperty(k, v)
                is Boolean -> addProperty(k, v)
                null -> add(k, null)
                else -> addProperty(k, v.toString())
            }
        }

        /** Registers on the server from elsewhere and returns a session token of that account. */
        fun registerElsewhere(email: String, password: String, name: String): String {
            post("Customer/Register", json("email" to email, "password" to password, "confirmPassword" to password, "name" to name))
            return post("Customer/Login", json("email" to email, "password" to password))["token"].asString
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostDownloadManager::class])
class AccountTest {

    private fun AppUnderTest.signUpFromIntro(email: String, password: String, name: String) {
        click(R.id.button_register)
        waitFor(R.id.signUpFragment)
        type(R.id.edit_email, email)
        type(R.id.edit_name, name)
        type(R.id.edit_password, password)
        type(R.id.edit_conform_password, password)
        click(R.id.button_register)
        waitFor(R.id.accountFragment)
    }

    /** The sign-in link (the intro's or the sign-up page's), then the sign-in form. */
    private fun AppUnderTest.signInByTheLink(email: String, password: String) {
        click(R.id.text_login)
        waitFor(R.id.signInFragment)
        type(R.id.edit_email, email)
        type(R.id.edit_password, password)
        click(R.id.button_login)
        waitFor(R.id.accountFragment)
    }

    private fun AppUnderTest.waitForProfile(email: String) = TestHost.idleUntil {
        view<TextView>(R.id.text_email).text.toString() == email
    }

    private fun AppUnderTest.openSettingsRow(title: Int) {
        click(R.id.image_button_menu)
        waitFor(R.id.mainSettingFragment)
        clickRow(activity.getString(title))
    }

    /** A new user registers from the intro and lands on the account page with the profile. */
    @Test
    fun registerFromTheIntroSignsInAndShowsTheProfile() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.signUpFromIntro(email, "secret1", "Ada Reader")
            app.waitForProfile(email)
            assertEquals("Ada Reader", app.view<TextView>(R.id.text_name).text.toString())
            // the server knows the account and its password
            assertTrue(AppUnderTest.post("Customer/Login", AppUnderTest.json("email" to email, "password" to "secret1")).has("token"))
        }
    }

    /** The name typed last, after the email and passwords, turns the register button on. */
    @Test
    fun theNameTypedLastTurnsTheRegisterButtonOn() {
        AppUnderTest.start().use { app ->
            app.click(R.id.button_register)
            app.waitFor(R.id.signUpFragment)
            app.type(R.id.edit_email, AppUnderTest.newEmail())
            app.type(R.id.edit_password, "secret1")
            app.type(R.id.edit_conform_password, "secret1")
            assertFalse(app.view<View>(R.id.button_register).isEnabled)
            app.type(R.id.edit_name, "Ada Reader")
            assertTrue(app.view<View>(R.id.button_register).isEnabled)
        }
    }

    /** Sign in from the intro; an empty field keeps the button off; a wrong password gets the server's message. */
    @Test
    fun signInRefusesAWrongPasswordThenSignsIn() {
        val email = AppUnderTest.newEmail()
        AppUnderTest.registerElsewhere(email, "secret1", "Ben")
        AppUnderTest.start().use { app ->
            app.view<View>(R.id.text_login).performClick()
            app.waitFor(R.id.signInFragment)
            // back leaves sign-in (no account page beneath it to send a guest straight back) for the home tab
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(R.id.homeGraph, app.activity.binding.bottomNavigationViewMain.selectedItemId)
            app.activity.binding.bottomNavigationViewMain.selectedItemId = R.id.accountGraph
            app.waitFor(R.id.signInFragment)
            app.type(R.id.edit_email, email)
            app.type(R.id.edit_password, "   ")
            assertFalse(app.view<View>(R.id.button_login).isEnabled)
            app.type(R.id.edit_password, "wrong-one")
            app.click(R.id.button_login)
            with(app) { assertTrue(dialog().text(), dialog().text().contains("Wrong password")) }
            app.dialog().dismiss()
            assertEquals(R.id.signInFragment, app.destination())

            app.type(R.id.edit_password, "secret1")
            app.click(R.id.button_login)
            app.waitFor(R.id.accountFragment)
            app.waitForProfile(email)
            // nor is sign-in left beneath the account page
            app.activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(R.id.homeGraph, app.activity.binding.bottomNavigationViewMain.selectedItemId)
        }
    }

    /** Google sign-in opens the account picker; with no Google account on the device nothing signs in. */
    @Test
    fun googleSignInWithoutAnAccountLeavesTheUserOnSignIn() {
        AppUnderTest.start().use { app ->
            app.view<View>(R.id.text_login).performClick()
            app.waitFor(R.id.signInFragment)
            app.click(R.id.button_google_sign_in)
            val picker = shadowOf(app.activity).nextStartedActivityForResult
            assertNotNull(picker)
            shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
            app.idle()
            assertEquals(R.id.signInFragment, app.destination())
            val prefs = app.activity.getSharedPreferences("org.readium.r2.settings", 0)
            assertFalse(prefs.getBoolean("LOGIN_WITH_GOOGLE", false))
        }
    }

    /** Password recovery answers for a known e-mail and refuses an unknown one. */
    @Test
    fun passwordRecoveryForAKnownAndAnUnknownEmail() {
        val email = AppUnderTest.newEmail()
        AppUnderTest.registerElsewhere(email, "secret1", "Cy")
        AppUnderTest.start().use { app ->
            app.view<View>(R.id.text_login).performClick()
            app.waitFor(R.id.signInFragment)
            app.type(R.id.edit_email, "nobody-" + email)
            app.click(R.id.text_forget_password)
            app.waitFor(R.id.recoveryPasswordFragment)
            assertEquals("nobody-$email", app.view<EditText>(R.id.edit_email).text.toString())
            app.click(R.id.button_login)
            with(app) { assertTrue(dialog().text(), dialog().text().contains("No account")) }
            app.dialog().dismiss()

            app.type(R.id.edit_email, email)
            app.click(R.id.button_login)
            with(app) { dialog().ok() }
            app.waitFor(R.id.signInFragment)
        }
    }

    /**
     * The account page of a reader with time logged yesterday and today: the weekly chart's
     * bars under their day labels, the goal line, the growth figure, the per-day report opening
     * the library, and the subscription label.
     */
    @Test
    fun accountPageShowsTheWeekChartReportAndLabel() {
        val email = AppUnderTest.newEmail()
        val token = AppUnderTest.registerElsewhere(email, "secret1", "Dee")
        val today = GoalCalculator.calculateTodayCalender()
        // a daily goal of 10 minutes; a log of 30 minutes read carries the goal beside its times, as the app sends it
        AppUnderTest.post("Customer/SetCustomerGoal", AppUnderTest.json("goalDurationInMilliseconds" to 600_000), token)
        AppUnderTest.post("Logger/LogCustomerGoal", AppUnderTest.json("startUnixTimeInMilliseconds" to today.timeInMillis + 60_000,
            "endUnixTimeInMilliseconds" to today.timeInMillis + 1_860_000, "goalDurationInMilliseconds" to 600_000, "productId" to "prd-01"), token)
        AppUnderTest.start().use { app ->
            app.signInByTheLink(email, "secret1")
            app.waitForProfile(email)
            val chart = app.view<CombinedChart>(R.id.goal_weekly_chart)
            TestHost.idleUntil { chart.data?.barData?.dataSets?.firstOrNull()?.entryCount == 7 }
            val todayIndex = GoalCalculator.getNumberOfDay()
            val bars = chart.data.barData.dataSets[0]
            // 30 minutes today against the 10-minute default goal: a bar of 30 in minutes, at x = day + 1
            assertEquals(30f, bars.getEntryForIndex(todayIndex).y, 0.01f)
            assertEquals(todayIndex + 1f, bars.getEntryForIndex(todayIndex).x, 0.01f)
            val dayNames = listOf(R.string.sat, R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri)
            assertEquals(app.activity.getString(dayNames[todayIndex]), chart.xAxis.valueFormatter.getFormattedValue(todayIndex + 1f))
            assertEquals(app.activity.getString(R.string.sat), chart.xAxis.valueFormatter.getFormattedValue(1f))
            // the axis reaches the tallest bar in the bars' own unit
            assertTrue(chart.axisLeft.axisMaximum >= 30f)
            // 30 minutes more read, and the page reloaded (back from settings): today's report row shows the new total
            AppUnderTest.post("Logger/LogCustomerGoal", AppUnderTest.json("startUnixTimeInMilliseconds" to today.timeInMillis + 1_900_000,
                "endUnixTimeInMilliseconds" to today.timeInMillis + 3_700_000, "goalDurationInMilliseconds" to 600_000, "productId" to "prd-01"), token)
            app.click(R.id.image_button_menu)
            app.waitFor(R.id.mainSettingFragment)
            app.click(R.id.btnBack)
            app.waitFor(R.id.accountFragment)
            TestHost.idleUntil { app.view<CombinedChart>(R.id.goal_weekly_chart).data?.barData?.dataSets?.firstOrNull()?.getEntryForIndex(todayIndex)?.y == 60f }
            app.idle()
            val todayLabel = AppUnderTest.find(app.view(R.id.rv_goal_report_products)) { it.id == R.id.text_day_of_week && (it as TextView).text.toString() == app.activity.getString(R.string.today) }
            assertEquals(GoalCalculator.milliSecondToString(app.activity, 3_600_000), (todayLabel!!.parent as View).findViewById<TextView>(R.id.text_day_duration).text.toString())
            assertEquals(app.activity.getString(R.string.purchase_subscription), app.view<TextView>(R.id.text_buy_plan).text.toString())
            // today's report row lists the book read; tapping it opens the library tab with it, even when
            // that tab was left on another page
            app.activity.binding.bottomNavigationViewMain.selectedItemId = R.id.libraryGraph
            app.waitFor(R.id.libraryFragment)
            app.click(R.id.image_button_filter)
            app.waitFor(R.id.libraryFilterFragment)
            app.activity.binding.bottomNavigationViewMain.selectedItemId = R.id.accountGraph
            app.waitFor(R.id.accountFragment)
            app.clickRow("The Lighthouse Keeper's Log")
            TestHost.idleUntil { app.activity.binding.bottomNavigationViewMain.selectedItemId == R.id.libraryGraph }
            TestHost.idleUntil { (app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .primaryNavigationFragment as? LibraryFragment)?.selectedProduct?.id == "prd-01" }
            // the book is not on the device: the host completes the download the library starts, so that none of
            // its work is left to land in the next test
            TestHost.idleUntil { shadowOf(app.activity.getSystemService(DownloadManager::class.java)).requestCount == 1 }
            completeDownloadRequest(0)
            TestHost.idleUntil { DownloadingList.epubDownloadList.isEmpty() }
        }
    }

    /** The growth over yesterday: today 150 min against 100 min yesterday is 50 %, not 0. */
    @Test
    fun growthOverYesterdayIsAPercentage() {
        AppUnderTest.start().use { app ->
            app.signUpFromIntro(AppUnderTest.newEmail(), "secret1", "Eve")
            val account = app.currentFragment() as AccountFragment
            val today = GoalCalculator.calculateTodayCalender().timeInMillis
            val yesterday = GoalCalculator.calculateTodayCalender().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
            fun day(at: Long, minutes: Long) = Goal("d$at", 0L, null, minutes * 60_000, summaryDateUnixMilliseconds = at)
            assertEquals(50L, account.goalViewModel.calculateGrowText(app.activity, arrayListOf(day(yesterday, 100), day(today, 150))))
            assertEquals(0L, account.goalViewModel.calculateGrowText(app.activity, arrayListOf(day(yesterday, 100), day(today, 50))))
            assertEquals(100L, account.goalViewModel.calculateGrowText(app.activity, arrayListOf(day(today, 50))))
        }
    }

    /** The daily goal set in the sheet reaches the server and the page's goal label. */
    @Test
    fun setDailyGoal() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.signUpFromIntro(email, "secret1", "Fay")
            app.click(R.id.text_set_goal)
            val sheet = app.sheet("setGoal")
            sheet.dialog!!.findViewById<TextView>(R.id.text_time).text.toString().let { assertTrue(it, it.matches(Regex(".*\\d per day"))) }
            sheet.dialog!!.findViewById<NumberPicker>(R.id.np_hour).value = 1
            sheet.dialog!!.findViewById<NumberPicker>(R.id.np_minute).value = 30
            sheet.dialog!!.findViewById<View>(R.id.button_confirm).performClick()
            app.idle()
            TestHost.idleUntil { app.view<TextView>(R.id.text_current_goal).text.toString() == app.activity.getString(R.string.your_daily_goal, "01:30") }
            // the dashed goal line, in the bars' unit (hours here)
            val chart = app.view<CombinedChart>(R.id.goal_weekly_chart)
            TestHost.idleUntil { chart.data?.lineData != null }
            assertEquals(1.5f, chart.data.lineData.dataSets[0].getEntryForIndex(0).y, 0.01f)
            val token = AppUnderTest.post("Customer/Login", AppUnderTest.json("email" to email, "password" to "secret1"))["token"].asString
            TestHost.idleUntil { AppUnderTest.post("Customer/GetCustomerGoalReport", JsonObject(), token)["ebookGoalDuration"].asLong == 5_400_000L }
        }
    }

    /** Edit the name; back with unsaved changes asks first, and saving reaches the server and the header. */
    @Test
    fun editProfileAsksBeforeLeavingWithUnsavedChanges() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.signUpFromIntro(email, "secret1", "Gus")
            app.waitForProfile(email)
            app.openSettingsRow(R.string.edit_information)
            app.waitFor(R.id.editProfileFragment)
            TestHost.idleUntil { app.view<EditText>(R.id.edit_name).text.toString() == "Gus" }
            // the server's answer refills the fields from the stored user once more; type after it
            repeat(20) { app.idle(); Thread.sleep(50) }
            app.type(R.id.edit_name, "Gus Renamed")
            app.click(R.id.img_button_back)
            val ask = app.dialog()
            with(app) { assertTrue(ask.text(), ask.text().contains(app.activity.getString(R.string.new_info_allert))) }
            assertEquals(R.id.editProfileFragment, app.destination())
            ask.findViewById<View>(R.id.button_cancel).performClick() // save
            app.idle()
            TestHost.idleUntil { app.destination() == R.id.mainSettingFragment }
            val token = AppUnderTest.post("Customer/Login", AppUnderTest.json("email" to email, "password" to "secret1"))["token"].asString
            TestHost.idleUntil { AppUnderTest.post("Customer/GetCustomerInfo", JsonObject(), token)["name"].asString == "Gus Renamed" }
            // back on the account page (a new view of it): the header has the new name, the report its list
            app.click(R.id.btnBack)
            app.waitFor(R.id.accountFragment)
            TestHost.idleUntil { app.view<TextView>(R.id.text_name).text.toString() == "Gus Renamed" }
            assertNotNull(app.view<RecyclerView>(R.id.rv_goal_report_products).adapter)
        }
    }

    /** A new avatar from the camera goes through the cropper to the server; one from the gallery goes straight. */
    @Test
    fun changeAvatarThroughTheCropper() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.signUpFromIntro(email, "secret1", "Hal")
            app.openSettingsRow(R.string.edit_information)
            app.waitFor(R.id.editProfileFragment)
            app.click(R.id.image_button_change_avatar)
            val sheet = app.sheet("")
            sheet.dialog!!.findViewById<View>(R.id.text_take_avatar).performClick()
            app.idle()
            // no camera permission yet: the app explains, and OK goes on
            with(app) { dialog().ok() }
            val crop = shadowOf(app.activity).nextStartedActivityForResult
            assertEquals(CropImageActivity::class.java.name, crop.intent.component?.className)
            // the cropper, given a camera snapshot, hands back its cropped file
            val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup()
            val snapshot = shadowOf(cropper.get()).nextStartedActivityForResult
            shadowOf(cropper.get()).receiveResult(snapshot.intent, Activity.RESULT_OK,
                Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
            val cropped = shadowOf(cropper.get())
            assertEquals(Activity.RESULT_OK, cropped.resultCode)
            shadowOf(app.activity).receiveResult(crop.intent, Activity.RESULT_OK, cropped.resultIntent)
            app.idle()
            val token = AppUnderTest.post("Customer/Login", AppUnderTest.json("email" to email, "password" to "secret1"))["token"].asString
            fun avatar() = AppUnderTest.post("Customer/GetCustomerInfo", JsonObject(), token)["avatarUrl"]?.takeUnless { it.isJsonNull }?.asString
            TestHost.idleUntil { avatar()?.endsWith("?v=1") == true }

            // and one from the gallery, which hands back the picked picture itself
            app.click(R.id.img_avatar)
            app.sheet("").dialog!!.findViewById<View>(R.id.text_choose_avatar).performClick()
            app.idle()
            with(app) { dialog().ok() }
            val pick = shadowOf(app.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)))
            TestHost.idleUntil { avatar()?.endsWith("?v=2") == true }
        }
    }

    /** A mismatch is refused in the app, a wrong current password by the server with its reason; the new password then works. */
    @Test
    fun changePassword() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.signUpFromIntro(email, "secret1", "Ida")
            app.openSettingsRow(R.string.change_password)
            app.waitFor(R.id.upgradePasswordFragment)
            app.type(R.id.editOldPass, "secret1")
            app.type(R.id.editNewPass, "secret2")
            app.type(R.id.editConformPassword, "secret3")
            app.click(R.id.button_save)
            with(app) { assertTrue(dialog().text().contains(app.activity.getString(R.string.password_error))) }
            app.dialog().dismiss()
            app.type(R.id.editConformPassword, "secret2")
            app.type(R.id.editOldPass, "wrong-one")
            app.click(R.id.button_save)
            with(app) { assertTrue(dialog().text(), dialog().text().contains("Wrong password")) }
            app.dialog().dismiss()
            app.type(R.id.editOldPass, "secret1")
            app.click(R.id.button_save)
            with(app) { assertTrue(dialog().text().contains(app.activity.getString(R.string.success_password_changed))) }
            app.waitFor(R.id.mainSettingFragment)
            assertTrue(AppUnderTest.post("Customer/Login", AppUnderTest.json("email" to email, "password" to "secret2")).has("token"))
        }
    }

    /** Logout leaves a guest session; the account tab asks again (sign-up, as the user came by register), and signing in works. */
    @Test
    fun logoutToAGuestSessionThenSignInAgain() {
        AppUnderTest.start().use { app ->
            val email = AppUnderTest.newEmail()
            app.signUpFromIntro(email, "secret1", "Jo")
            app.openSettingsRow(R.string.logout)
            app.sheet("logout").dialog!!.findViewById<View>(R.id.button_logout).performClick()
            app.idle()
            app.waitFor(R.id.signUpFragment)
            val prefs = app.activity.getSharedPreferences("org.readium.r2.settings", 0)
            assertTrue(prefs.getBoolean("PREF_IS_GUEST", false))
            assertNotNull(prefs.getString("PREF_TOKEN", null))
            app.signInByTheLink(email, "secret1")
            app.waitForProfile(email)
        }
    }

    /** An expired session (1027) on the account page turns into a guest session and asks to sign in. */
    @Test
    fun expiredTokenOnTheAccountPageFallsBackToGuest() {
        val email = AppUnderTest.newEmail()
        AppUnderTest.registerElsewhere(email, "secret1", "Kit")
        AppUnderTest.start().use { app ->
            app.signInByTheLink(email, "secret1")
            TestHost.backend.expireTokens()
            app.click(R.id.image_button_menu)
            app.waitFor(R.id.mainSettingFragment)
            app.click(R.id.btnBack)
            app.waitFor(R.id.signInFragment)
            val prefs = app.activity.getSharedPreferences("org.readium.r2.settings", 0)
            assertTrue(prefs.getBoolean("PREF_IS_GUEST", false))
        }
    }
}
