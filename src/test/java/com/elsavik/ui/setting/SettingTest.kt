/*
 * Signs up a new account, opens the settings menu from the account page, and checks what each
 * settings row does. Rows open a web page, start intents for other apps, open the online chat,
 * toggle the theme or the language, or lead to sub-screens reached through navigation actions.
 * Tests find rows by their visible text with row and act on them with tap; nextIntent reads the
 * started activities that Robolectric records. The theme and language choices rebuild the
 * activity, so the tests keep the old instance, wait until the activity getter returns another
 * one, and then read the stored preference.
 */
package com.elsavik.ui.setting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.ui.crisp.OnlineChatActivity
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.setting.fargment.MainSettingFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A tall screen, so that the whole settings list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SettingTest {

    private lateinit var app: ActivityController<MainActivity>
    private val activity get() = app.get()
    /**
     * The Application outlives the rebuilt activities, so intents and preferences are read through
     * it across recreations.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The file in which the app stores PREF_THEME and PREF_LANGUAGE.
     */
    private val prefs get() = context.getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)
    private fun destination() = activity.navController.currentDestination?.id
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun until(done: () -> Boolean) = try {
        TestHost.idleUntil(done = done)
    } catch (e: IllegalStateException) {
        // The timeout message names only the destination.
        throw AssertionError("at ${destination()?.let { activity.resources.getResourceEntryName(it) }}", e)
    }

    @Before
    fun newProcess() = TestHost.newProcess()

    /** Ends the program's activity, so that no window of this test draws in the next one. */
    @After
    fun close() {
        if (::app.isInitialized) app.close()
    }

    /** From the first start through splash and the intro's sign-up to the account page and its menu button. */
    private fun openSettings() {
        app = TestHost.firstStart()
        view<View>(R.id.button_register).performClick()
        until { destination() == R.id.signUpFragment }
        // A new address on each call keeps registration from meeting an email already registered,
        // which Api.register refuses with 409.
        val email = "settings${System.nanoTime()}@example.com"
        // Password and confirmation match and have 10 characters, enough for the six that
        // Api.checkPassword requires.
        for ((id, text) in listOf(R.id.edit_email to email, R.id.edit_name to "Setting Reader",
                R.id.edit_password to "secret-123", R.id.edit_conform_password to "secret-123")) view<TextView>(id).text = text
        view<View>(R.id.button_register).performClick()
        // The wait includes a click listener on the menu button, because clicking it before the
        // listener is attached would do nothing.
        until { destination() == R.id.accountFragment && activity.findViewById<View>(R.id.image_button_menu)?.hasOnClickListeners() == true }
        view<View>(R.id.image_button_menu).performClick()
        // The privacy row is looked for until it is found, which means the settings list is laid
        // out.
        until { destination() == R.id.mainSettingFragment && row(R.string.privacy_policy) != null }
    }

    /** The settings row that shows the string [title]. */
    private fun row(title: Int): View? {
        val text = activity.getString(title)
        fun find(v: View): View? = when {
            // Only shown text counts, so rows of a screen that is gone or hidden are not matched.
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Null when no shown TextView has the text, such as before the list is bound; callers wait
        // on that.
        var v = find(activity.window.decorView) ?: return null
        // Climbs from the text to the direct child of the RecyclerView, which is the row; the text
        // must therefore sit in a RecyclerView.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun tap(title: Int) {
        // !! makes a missing row fail at once; toggle rows are clicked on their switch, other rows
        // on the row itself.
        val r = row(title)!!
        (r.findViewById<SwitchCompat>(R.id.switch_setting_title) ?: r).performClick()
    }

    /**
     * Removes and returns the oldest activity start recorded since the last call, so the calls
     * must follow the order of the taps.
     */
    private fun nextIntent(): Intent = shadowOf(context).nextStartedActivity

    /** The lines each of the library's three choices takes, seen on the library tab; then the tab before is shown again. */
    private fun libraryChoiceLines(): List<Int> {
        val tabs = activity.binding.bottomNavigationViewMain
        val before = tabs.selectedItemId
        tabs.selectedItemId = R.id.libraryGraph
        // lineCount is meaningful only after layout, hence the wait on isLaidOut.
        until { destination() == R.id.libraryFragment && activity.findViewById<View>(R.id.rg_filter)?.isLaidOut == true }
        val lines = listOf(R.id.rb_ebook, R.id.rb_multimedia, R.id.rb_wish_list).map { view<TextView>(it).lineCount }
        tabs.selectedItemId = before
        // The caller continues on the settings screen, so the wait returns there first.
        until { destination() == R.id.mainSettingFragment }
        return lines
    }

    @Test
    fun settingsMenuShowsItsRowsTheServersSocialIconsAndTheVersion() {
        openSettings()
        for (title in listOf(R.string.edit_information, R.string.logout, R.string.dark_mood, R.string.farsi,
                R.string.send_email, R.string.chat_online, R.string.rate_us)) assertTrue(row(title) != null)
        // The icons appear later than the rows; once Twitter's is shown, the other three are
        // checked at once.
        until { view<View>(R.id.img_twitter).isShown }
        assertTrue(view<View>(R.id.img_instagram).isShown && view<View>(R.id.img_facebook).isShown && view<View>(R.id.img_linkedin).isShown)
        assertEquals(activity.getString(R.string.version) + ": 1.0.0", view<TextView>(R.id.text_version).text.toString())
    }

    @Test
    fun anInformationRowOpensItsWebPage() {
        openSettings()
        tap(R.string.frequently_asked_questions)
        until { destination() == R.id.settingWebViewFragment }
        val page = view<WebView>(R.id.wv_setting)
        // lastLoadedUrl is what the shadow WebView recorded from loadUrl.
        assertEquals("https://books.example/faq", shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
    }

    @Test
    fun contactRowsAndSocialIconsGoOutToOtherApps() {
        openSettings()
        tap(R.string.send_email)
        nextIntent().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto", it.data?.scheme) }
        tap(R.string.visit_our_website)
        // Each tap must start exactly one activity, or nextIntent pairs an assertion with the
        // wrong intent.
        nextIntent().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://audiobooks.example", it.dataString) }
        tap(R.string.rate_us)
        assertEquals("market://details?id=com.elsavik", nextIntent().dataString)

        until { view<View>(R.id.img_twitter).isShown }
        view<View>(R.id.img_twitter).performClick()
        // The package field aims the intent at that app.
        nextIntent().let { assertEquals("com.twitter.android", it.`package`); assertEquals("https://twitter.example/elsavik", it.dataString) }
    }

    @Test
    fun theChatRowOpensTheOnlineChat() {
        openSettings()
        tap(R.string.chat_online)
        val intent = nextIntent()
        assertEquals(OnlineChatActivity::class.java.name, intent.component?.className)
        // The activity is built with the recorded intent so its extras reach it; use closes the
        // controller at the end.
        Robolectric.buildActivity(OnlineChatActivity::class.java, intent).setup().use {
            // the account page handed the signed-in reader to the chat
            assertTrue(it.get().findViewById<TextView>(R.id.text_chat_user).text.contains("Setting Reader"))
        }
    }

    @Test
    fun theDarkThemeToggleStoresTheOtherThemeAndRebuildsTheScreen() {
        openSettings()
        val light = activity
        // The activity derives its theme from the configuration, which is light on first start.
        assertEquals("THEME_LIGHT", light.getVirtualTheme(light.resources.configuration))
        tap(R.string.dark_mood)
        // Waits for app.get() to return the rebuilt activity.
        until { activity !== light }
        assertEquals("THEME_DARK", prefs.getString("PREF_THEME", null))
        assertEquals("THEME_DARK", activity.getVirtualTheme(activity.resources.configuration))
        // The switch of the rebuilt row must show the new state.
        until { row(R.string.dark_mood)?.findViewById<SwitchCompat>(R.id.switch_setting_title)?.isChecked == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with real fonts
    fun theFarsiToggleChangesTheLanguageOnTheServerTurnsTheScreenPersianAndRightToLeftAndBack() {
        openSettings()
        val english = activity
        // A local function, so every call reads the menu of the activity current at that moment.
        fun homeTab() = activity.binding.bottomNavigationViewMain.menu.findItem(R.id.homeGraph).title.toString()
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.resources.configuration.layoutDirection)
        assertEquals("Home", homeTab())
        tap(R.string.farsi)
        until { activity !== english }
        assertEquals("fa", prefs.getString("PREF_LANGUAGE", null))
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.resources.configuration.layoutDirection)
        // the texts of values-fa: the tab and the settings row itself
        assertEquals("خانه", homeTab())
        // Exact and shown text of the rebuilt window; findText below requires both.
        until { activity.window.decorView.findText("فارسی") }
        // the library's three choices read whole, each on one line
        assertEquals(listOf(1, 1, 1), libraryChoiceLines())

        val persian = activity
        tap(R.string.farsi)
        until { activity !== persian }
        // A second tap switches back, so the stored value goes from fa to en.
        assertEquals("en", prefs.getString("PREF_LANGUAGE", null))
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.resources.configuration.layoutDirection)
        assertEquals("Home", homeTab())
        until { activity.window.decorView.findText("Farsi") }
        assertEquals(listOf(1, 1, 1), libraryChoiceLines())
    }

    @Test
    fun theThemeLanguageNotificationFaqAndSocialScreensOpenThroughTheirActions() {
        openSettings()
        // Navigates through the generated action instead of tapping the row.
        activity.navController.navigate(MainSettingFragmentDirections.actionMainSettingFragmentToFaqFragment())
        until { activity.window.decorView.let { d -> d.findText("How do I read a book offline?") } }

        // Each action starts at mainSettingFragment, and NavController rejects an action the
        // current destination lacks, so every step first returns to that screen.
        activity.navController.popBackStack()
        activity.navController.navigate(MainSettingFragmentDirections.actionMainSettingFragmentToSocialMediaFragment())
        until { destination() == R.id.socialMediaFragment }
        view<View>(R.id.img_instagram).performClick()
        assertEquals("com.instagram.android", nextIntent().`package`)

        activity.navController.popBackStack()
        activity.navController.navigate(MainSettingFragmentDirections.actionMainSettingFragmentToSettingNotifFragment())
        until { destination() == R.id.settingNotifFragment }

        // the theme screen: turning "automatic" off chooses light by hand, and the screen is rebuilt in it
        activity.navController.popBackStack()
        activity.navController.navigate(MainSettingFragmentDirections.actionMainSettingFragmentToSettingThemeFragment())
        until { destination() == R.id.settingThemeFragment }
        var before = activity
        // Turning automatic off stores the light theme and rebuilds the activity.
        view<View>(R.id.switch_auto_theme).performClick()
        until { activity !== before }
        assertEquals("THEME_LIGHT", prefs.getString("PREF_THEME", null))

        // the language screen: Farsi through the server
        activity.navController.popBackStack(R.id.mainSettingFragment, false)
        activity.navController.navigate(MainSettingFragmentDirections.actionMainSettingFragmentToSettingFragment())
        until { destination() == R.id.settingFragment }
        before = activity
        // Choosing Farsi rebuilds the activity again, and the stored language becomes fa.
        view<View>(R.id.rb_farsi).performClick()
        until { activity !== before }
        assertEquals("fa", prefs.getString("PREF_LANGUAGE", null))
    }

    /**
     * Unlike SearchTest's findText, a match must be shown, so views of a hidden layout do not
     * count.
     */
    private fun View.findText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text && isShown
        is ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }
}
