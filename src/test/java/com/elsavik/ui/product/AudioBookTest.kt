package com.elsavik.ui.product

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.widget.TextView
import com.elsavik.R
import com.google.android.exoplayer2.ui.PlayerView
import com.elsavik.TestHost
import com.elsavik.di.AppModule
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.home.fragment.HomeFragmentDirections
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.fragment.AudioBookFragment
import com.elsavik.utils.Constants
import com.elsavik.utils.DownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread

/** J19 and J20: the audiobook player, its service and the chapter downloads, from the home screen on. */
@RunWith(RobolectricTestRunner::class)
class AudioBookTest {

    @Before
    fun host() {
        // The host creates the app's own services when they are bound, as Android does
        System.setProperty("robolectric.bindRealServices", "true")
        AudioBookFragment.mService = null
        AudioBookFragment.chapter = null
        DownloadService.chapters.clear()
        // the app keeps its database in a static (di/AppModule): each test starts from an empty one
        AppModule.providesMainDatabase(RuntimeEnvironment.getApplication()).let { thread { it.clearAllTables() }.join() }
    }

    @After
    fun done() = System.clearProperty("robolectric.bindRealServices").let { }

    @Test
    fun aFreeAudiobookPlaysItsFirstChapterInTheServiceFromTheStandInsS3Url() {
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            assertEquals("ch-06-1", service.chapter?.id)
            // the chapter's S3 url, presigned against the backend stand-in, serves the chapter's file
            val uri = service.uri!!
            assertTrue(uri, uri.startsWith(TestHost.backend.baseUrl()) && uri.contains("/elsavik-media/media/audio/ch-06-1-64.mp3?X-Amz-"))
            assertTrue(URL(uri).readBytes().isNotEmpty())
            assertSame(service.getPlayer(), app.get().findViewById<PlayerView>(R.id.player_view_audioBook).player)
            assertEquals("Part one", app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString())
        }
    }

    @Test
    fun speedAndSleepTimerChosenOnTheScreenReachTheServicesPlayer() {
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            click(app, R.id.text_button_speed)
            sheet(app, "Speed").apply { findViewById<NumberPicker>(R.id.np_minute).value = 5 }.findViewById<View>(R.id.button_confirm).performClick()
            settle { true }
            assertEquals(1.5f, service.getPlayer()!!.playbackParameters.speed)
            assertEquals("1.5x", app.get().findViewById<TextView>(R.id.text_button_speed).text.toString())

            click(app, R.id.img_button_timer)
            sheet(app, "sleepTime").findViewById<View>(R.id.text_15_min).performClick()
            settle { service.countDownTimer != null }
            assertEquals(View.VISIBLE, app.get().findViewById<View>(R.id.view_sleep_time_badge).visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1))
            assertFalse(service.getPlayer()!!.playWhenReady)
            assertEquals(View.GONE, app.get().findViewById<View>(R.id.view_sleep_time_badge).visibility)
        }
    }

    @Test
    fun nextAndPreviousMoveThroughTheChaptersAndAChaptersEndPlaysTheNextUnlessSleepWaitsForIt() {
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            click(app, R.id.exo_play_next)
            settle { app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString() == "Part two" }
            assertEquals("ch-06-2", service.chapter?.id)
            assertTrue(service.uri!!.contains("/ch-06-2-64.mp3?"))
            click(app, R.id.exo_play_prev)
            settle { app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString() == "Part one" }

            // "at the end of the track": the end of this chapter only pauses, once
            click(app, R.id.img_button_timer)
            sheet(app, "sleepTime").findViewById<View>(R.id.text_end_of_track).performClick()
            settle { true }
            service.nextTrack() // what the player's STATE_ENDED runs
            assertEquals("ch-06-1", service.chapter?.id)
            service.nextTrack()
            settle { true }
            assertEquals("ch-06-2", service.chapter?.id)
            assertEquals("Part two", app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString())
        }
    }

    @Test
    fun aHighlightIsLoggedAtThePlayersSecondAndTheQualityChoiceReplaysTheChapterAt128() {
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            service.getPlayer()!!.seekTo(20_400)
            click(app, R.id.exo_bookmark)
            sheet(app, "addBookmark").findViewById<View>(R.id.button_highlight).performClick()
            settle { true }
            sheet(app, "addHighlight").findViewById<View>(R.id.button_confirm).performClick()
            val token = app.get().getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE).getString("PREF_TOKEN", "")!!
            var marks = JsonArray()
            settle { marks = api("/MobileApi/LibraryProduct/GetAllCustomerProductAudioBookmarks", JsonObject().apply { addProperty("productId", "prd-06") }, token).getAsJsonArray("bookmarks"); marks.size() > 0 }
            assertEquals("ch-06-1", marks[0].asJsonObject["chapterId"].asString)
            assertEquals(20L, marks[0].asJsonObject["bookmarkDetail"].asLong)

            click(app, R.id.exo_quality)
            sheet(app, "audioQuality").findViewById<View>(R.id.rb_audio_quality_128).performClick()
            settle { service.uri?.contains("/ch-06-1-128.mp3?") == true }
            settle { service.getPlayer() === app.get().findViewById<PlayerView>(R.id.player_view_audioBook).player }
            click(app, R.id.exo_quality) // back to 64, which the app keeps beyond this test
            sheet(app, "audioQuality").findViewById<View>(R.id.rb_audio_quality_64).performClick()
            settle { service.uri?.contains("/ch-06-1-64.mp3?") == true }
        }
    }

    @Test
    fun comingBackAfterThePlayerWasClosedResumesWhereItWas() {
        home().use { app ->
            open(app, "prd-06")
            player(app).getPlayer()!!.apply { playWhenReady = false; seekTo(12_000) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the service saves the position each second
            app.get().navController.navigateUp()
            settle { app.destination() == R.id.homeFragment }
        }
        keepAlive?.let { RuntimeEnvironment.getApplication().unbindService(it) } // the notification closed: the service ends
        running = null
        settle { true }
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            assertEquals("ch-06-1", service.chapter?.id)
            assertTrue(service.getPlayer()!!.currentPosition in 12_000L..15_000L)
        }
    }

    // ---- the way there ------------------------------------------------------------------------------------------

    private fun home(): ActivityController<MainActivity> {
        TestHost.backend
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        TestHost.idleUntil { app.destination() == R.id.firstSettingFragment || app.destination() == R.id.homeFragment }
        if (app.destination() == R.id.firstSettingFragment) app.get().findViewById<View>(R.id.button_skip).performClick()
        TestHost.idleUntil { app.destination() == R.id.homeFragment }
        return app
    }

    private fun ActivityController<MainActivity>.destination() = get().navController.currentDestination?.id

    private fun open(app: ActivityController<MainActivity>, productId: String) {
        // Android keeps a started service alive when its clients unbind; Robolectric ends a real bound service at
        // its last unbind, so the host holds a binding of its own for the started state.
        keepAlive = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    running = (service as MediaPlaybackService.LocalBinder).getService()
                }
                override fun onServiceDisconnected(name: ComponentName?) {}
            }
        app.get().applicationContext.bindService(
            Intent(app.get(), MediaPlaybackService::class.java).putExtra(Constants.SERVICE_LOCAL_BINDING, true), keepAlive!!, Context.BIND_AUTO_CREATE)
        app.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToAudioBookFragment(productId))
        settle { app.destination() == R.id.audioBookFragment }
    }

    private fun click(app: ActivityController<MainActivity>, id: Int) {
        app.get().findViewById<View>(id).performClick()
        settle { true }
    }

    /** The view of the sheet the player screen shows under [tag]. */
    private fun sheet(app: ActivityController<MainActivity>, tag: String): View {
        val host = app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        settle { (host.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (host.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun api(path: String, body: JsonObject, token: String): JsonObject {
        val c = URL(TestHost.backend.baseUrl() + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("authorization", token); c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** The service the player screen bound, once its player plays in the screen's player view. */
    private fun player(app: ActivityController<MainActivity>): MediaPlaybackService {
        settle {
            AudioBookFragment.mService?.getPlayer() != null &&
                app.get().findViewById<PlayerView>(R.id.player_view_audioBook)?.player === AudioBookFragment.mService?.getPlayer()
        }
        return AudioBookFragment.mService!!
    }

    /** The running MediaPlaybackService and the host's own binding that holds it. */
    private var running: MediaPlaybackService? = null
    private var keepAlive: ServiceConnection? = null

    /**
     * Runs the main looper task by task until [done] holds. After each task the host hands the app's start
     * commands to the running service, as Android does before later callbacks (Robolectric only records them;
     * the binds it lists with them carry no token).
     */
    private fun settle(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            deliverStarts()
            while (!looper.isIdle) { looper.runOneTask(); deliverStarts() }
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
            Thread.sleep(20)
        }
    }

    private fun deliverStarts() {
        val service = running ?: return
        val host = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent: Intent = host.nextStartedService ?: return
            if (intent.component?.className == MediaPlaybackService::class.java.name && intent.hasExtra("token"))
                service.onStartCommand(intent, 0, 1)
        }
    }
}
