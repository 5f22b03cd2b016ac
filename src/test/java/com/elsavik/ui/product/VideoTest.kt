package com.elsavik.ui.product

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.service.MediaPlaybackService
import com.elsavik.ui.library.Member
import com.elsavik.ui.library.frament.LibraryFragment
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.fragment.video.VideoFragment
import com.elsavik.ui.search.fragment.SearchFragment2Directions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The video player, opened from the member's library as a new member would. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {

    @Before
    fun host() {
        // The host creates the app's own services when they are bound, as Android does
        System.setProperty("robolectric.bindRealServices", "true")
        TestHost.newProcess()
    }

    @After
    fun done() = System.clearProperty("robolectric.bindRealServices").let { }

    @Test
    fun aVideoInTheLibraryPlaysItsFirstChapterInTheServiceAndRotates() {
        openVideo(Member.join("prd-10")).use { app ->
            val service = player(app)
            assertEquals("ch-10-1", service.getPlayingChapter()?.id)
            // the chapter's S3 url, presigned against the backend stand-in, serves the chapter's file
            val uri = service.getPlayer()!!.currentMediaItem!!.playbackProperties!!.uri.toString()
            assertTrue(uri, uri.startsWith(TestHost.backend.baseUrl()) && uri.contains("/elsavik-media/media/video/ch-10-1.mp3?X-Amz-"))
            assertTrue(URL(uri).readBytes().isNotEmpty())
            val player = service.getPlayer()!!
            Member.settle(seen = { "state ${player.playbackState} at ${player.currentPosition} ms, ${player.playerError}" }) {
                player.isPlaying && player.currentPosition > 500
            }
            assertEquals("Under the Ice", app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString())
            // the loaded film's title and director; Next, as the contents hold a second part
            fun text(id: Int) = app.get().findViewById<TextView>(id).text.toString()
            Member.settle(seen = { text(R.id.text_chapter_number) + " / " + text(R.id.text_narrator) }) {
                text(R.id.text_chapter_number) == "Under the Ice" && text(R.id.text_narrator) == "Ivo Brandt"
            }
            assertTrue(app.get().findViewById<View>(R.id.img_button_next).isEnabled)

            // the overlay's icon follows the player, and a tap on it pauses the film
            fun shown(id: Int) = app.get().findViewById<View>(id).visibility == View.VISIBLE
            Member.settle(seen = { shown(R.id.btn_play) }) { shown(R.id.btn_pause) && !shown(R.id.btn_play) }
            // Previous, the shown play or pause button and Next lie apart, so each takes its own taps
            fun place(id: Int) = app.get().findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
            fun places(middle: Int) = listOf(R.id.img_button_previous, middle, R.id.img_button_next).map(::place)
            fun apart(middle: Int) = places(middle).let { (a, b, c) ->
                !b.isEmpty && !Rect.intersects(a, b) && !Rect.intersects(b, c) && a.right <= b.left && b.right <= c.left }
            Member.settle(seen = { places(R.id.btn_pause) }) { apart(R.id.btn_pause) }
            app.get().findViewById<View>(R.id.btn_pause).performClick()
            Member.settle(seen = { player.isPlaying }) { !player.playWhenReady && shown(R.id.btn_play) && !shown(R.id.btn_pause) }
            Member.settle(seen = { places(R.id.btn_play) }) { apart(R.id.btn_play) }

            // the skip steps: 30 s forward, 10 s back
            val at = player.currentPosition
            app.get().findViewById<View>(R.id.exo_ffwd).performClick()
            assertEquals(at + 30_000, player.currentPosition)
            app.get().findViewById<View>(R.id.exo_rew).performClick()
            assertEquals(at + 20_000, player.currentPosition)

            app.get().findViewById<View>(R.id.exo_img_button_rotate).performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, app.get().requestedOrientation)
            app.get().findViewById<View>(R.id.exo_img_button_rotate).performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.get().requestedOrientation)

            // Next and Previous go to the other part through the service, and part one's end goes on to part two
            fun shows(id: String) = service.getPlayingChapter()?.id == id && service.getPlayer()!!.playWhenReady &&
                app.get().findViewById<PlayerView>(R.id.player_view_audio_book).player === service.getPlayer()
            val one = service.getPlayer()!!
            app.get().findViewById<View>(R.id.img_button_next).performClick()
            Member.settle(seen = { service.getPlayingChapter()?.id }) { shows("ch-10-2") && text(R.id.text_chapter_name) == "Under the Ice: the Shelf" }
            // one part plays at a time: the part left is stopped
            assertEquals(Player.STATE_IDLE, one.playbackState)
            val two = service.getPlayer()!!
            app.get().findViewById<View>(R.id.img_button_previous).performClick()
            Member.settle(seen = { service.getPlayingChapter()?.id }) { shows("ch-10-1") && service.getPlayer()!!.playbackState == Player.STATE_READY }
            assertEquals(Player.STATE_IDLE, two.playbackState)
            service.getPlayer()!!.seekTo(service.getPlayer()!!.duration)
            Member.settle(seen = { service.getPlayingChapter()?.id }) { shows("ch-10-2") }
        }
    }

    /** A member with a plan adds the film from its page; the player then asks for the film's token itself and binds the service anew with it. */
    @Test
    fun fromTheFilmsPageThePlayerFetchesTheTokenAndTheFilmPlaysOn() {
        Member.start(Member.join()).use { app ->
            with(Member) {
                app.get().tab(R.id.searchGraph)
                app.get().reach(R.id.searchFragment2)
                app.get().navController.navigate(SearchFragment2Directions.actionSearchFragment2ToVideoLandFragment2("prd-10"))
                fun play() = app.get().findViewById<TextView>(R.id.button_add_to_library)
                settle(seen = { play()?.text }) { app.get().destination() == R.id.videoLandFragment && play()?.text == app.get().getString(R.string.add) }
                play().performClick()
                settle(seen = { play()?.text }) { play()?.text == app.get().getString(R.string.play) }
                play().performClick()
                app.get().reach(R.id.videoFragment)
            }
            val screen = with(Member) { app.get().screen() } as VideoFragment
            Member.settle { screen.productViewModel.getProductTokenOffline("prd-10", "ch-10-1", "Widevine") != null }
            val player = player(app).getPlayer()!!
            Member.settle(seen = { "state ${player.playbackState} at ${player.currentPosition} ms" }) { player.isPlaying && player.currentPosition > 500 }
        }
    }

    @Test
    fun pictureInPictureHidesThePlayersControlsUntilTheUserLeavesIt() {
        openVideo(Member.join("prd-10")).use { app ->
            player(app)
            val view = app.get().findViewById<PlayerView>(R.id.player_view_audio_book)
            app.get().findViewById<View>(R.id.exo_img_button_pip).performClick()
            assertTrue(app.get().isInPictureInPictureMode)
            // the system's part: it tells the activity its window went into and out of picture-in-picture
            app.get().onPictureInPictureModeChanged(true, Configuration(app.get().resources.configuration))
            Member.settle { !view.useController }
            app.get().onPictureInPictureModeChanged(false, Configuration(app.get().resources.configuration))
            Member.settle { view.useController }
        }
    }

    @Test
    fun aDeviceBeyondTheAccountsLimitGetsTheDevicesDialogAndLeavesThePlayer() {
        val token = Member.join("prd-10")
        // the member already plays on two other devices, the most an account may use
        for (device in listOf("phone-1", "phone-2"))
            Member.post("MobileApi/Product/GetProductToken",
                mapOf("productId" to "prd-10", "chapterId" to "ch-10-1", "contentSecurityType" to "Widevine", "appInstanceId" to device), token)
        openVideo(token).use { app ->
            fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.text_detail_success)?.text?.toString()
            Member.settle(seen = { message() }) { message() == "The maximum number of devices is reached" }
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.button_ok).performClick()
            with(Member) { app.get().reach(R.id.libraryFragment) }
            assertFalse(dialog.isShowing)
        }
    }

    // ---- the way there ------------------------------------------------------------------------------------------

    /** The member of [token] opens the library's multimedia tab and taps the video there. */
    private fun openVideo(token: String): ActivityController<MainActivity> {
        val app = Member.start(token)
        with(Member) {
            app.get().tab(R.id.libraryGraph)
            app.get().reach(R.id.libraryFragment)
            val library = app.get().screen() as LibraryFragment
            library.requireView().findViewById<View>(R.id.rb_multimedia).performClick()
            val list = library.requireView().findViewById<RecyclerView>(R.id.rv_library)
            fun row() = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.text_product_title)?.text == "Under the Ice" }
            settle { row() != null }
            row()!!.performClick()
            app.get().reach(R.id.videoFragment)
        }
        return app
    }

    /** The service the player screen bound, once its player is the one the screen's player view shows. */
    private fun player(app: ActivityController<MainActivity>): MediaPlaybackService {
        val screen = with(Member) { app.get().screen() } as VideoFragment
        val field = VideoFragment::class.java.getDeclaredField("mService").apply { isAccessible = true }
        fun service() = field.get(screen) as MediaPlaybackService?
        Member.settle(seen = { service()?.getPlayer() }) {
            service()?.getPlayer() != null &&
                app.get().findViewById<PlayerView>(R.id.player_view_audio_book)?.player === service()?.getPlayer()
        }
        return service()!!
    }
}
