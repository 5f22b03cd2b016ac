package com.elsavik.ui.product

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elsavik.R
import com.google.android.exoplayer2.ui.PlayerView
import com.elsavik.TestHost
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.home.fragment.HomeFragmentDirections
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.fragment.AudioBookFragment
import com.elsavik.utils.Constants
import com.elsavik.utils.DownloadService
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.net.URL
import java.time.Duration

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
        org.robolectric.shadows.ShadowLog.stream = System.out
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
        app.get().applicationContext.bindService(
            Intent(app.get(), MediaPlaybackService::class.java).putExtra(Constants.SERVICE_LOCAL_BINDING, true),
            object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    running = (service as MediaPlaybackService.LocalBinder).getService()
                }
                override fun onServiceDisconnected(name: ComponentName?) {}
            }, Context.BIND_AUTO_CREATE)
        app.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToAudioBookFragment(productId))
        run { app.destination() == R.id.audioBookFragment }
    }

    /** The service the player screen bound, once its player plays in the screen's player view. */
    private fun player(app: ActivityController<MainActivity>): MediaPlaybackService {
        run {
            AudioBookFragment.mService?.getPlayer() != null &&
                app.get().findViewById<PlayerView>(R.id.player_view_audioBook)?.player === AudioBookFragment.mService?.getPlayer()
        }
        return AudioBookFragment.mService!!
    }

    /** The running MediaPlaybackService (the host's own binding holds it). */
    private var running: MediaPlaybackService? = null

    /**
     * Runs the main looper task by task until [done] holds. After each task the host hands the app's start
     * commands to the running service, as Android does before later callbacks (Robolectric only records them;
     * the binds it lists with them carry no token).
     */
    private fun run(timeoutMs: Long = 15_000, done: () -> Boolean) {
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
