/*
 * Runs the app's audiobook screen end to end under Robolectric. Each test builds MainActivity,
 * reaches the home screen, opens the audiobook fragment for a product, and then checks the bound
 * MediaPlaybackService, its ExoPlayer and the on-screen views. Robolectric only records service
 * starts and runs the main looper on demand, so settle runs the looper task by task and hands
 * recorded start intents to the running playback service or to a DownloadService it builds once.
 * Static state (the fragment's service and chapter, the download queue, the database) is reset
 * before each test. AndroidKeyStoreHost supplies an in-memory key store for the tests that
 * download and encrypt chapters.
 */
package com.elsavik.ui.product

import org.robolectric.annotation.Config
import com.elsavik.HostDownloadManager
import com.elsavik.completeDownloadRequest
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.elsavik.ui.product.fragment.audio.AudioOutlineBottomSheetFragment
import com.elsavik.ui.product.fragment.audio.AudioTocFragment
import com.google.android.exoplayer2.Player
import android.security.keystore.KeyGenParameterSpec
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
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

/** The audiobook player, its service and the chapter downloads, from the home screen on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostDownloadManager::class])
class AudioBookTest {

    /**
     * Runs before each test. The statics reset below are what player() and completeDownload()
     * poll, so without the reset a test could pass on the previous test's service or download id.
     */
    @Before
    fun host() {
        // The host creates the app's own services when they are bound, as Android does
        System.setProperty("robolectric.bindRealServices", "true")
        // and, as Android, calls no onServiceDisconnected on an unbind (Robolectric's default does, with a null name)
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false)
        // player() waits for this to be non-null with a player, so clearing it makes that wait
        // hold until this test's screen binds.
        AudioBookFragment.mService = null
        AudioBookFragment.chapter = null
        DownloadService.chapters.clear()
        // completeDownload() waits for this to leave -1, so the first download it completes is one
        // this test's app enqueued.
        DownloadService.downloadingAwsId = -1
        // the app keeps its database in a static (di/AppModule): each test starts from an empty one
        AppModule.providesMainDatabase(RuntimeEnvironment.getApplication()).let { thread { it.clearAllTables() }.join() }
    }

    /**
     * clearProperty returns the old value, and the empty let turns the expression into Unit, which
     * JUnit needs from a test method.
     */
    @After
    fun done() = System.clearProperty("robolectric.bindRealServices").let { }

    @Test
    fun aFreeAudiobookPlaysItsFirstChapterInTheServiceFromTheStandInsS3Url() {
        // use closes the controller when the block ends, including when an assertion throws.
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            assertEquals("ch-06-1", service.chapter?.id)
            // the chapter's S3 url, presigned against the backend stand-in, serves the chapter's file
            val uri = service.uri!!
            // The url must start at the backend's base, name the chapter's 64 file under the media
            // bucket path, and carry X-Amz- query parameters, as an S3 presigned url does.
            assertTrue(uri, uri.startsWith(TestHost.backend.baseUrl()) && uri.contains("/elsavik-media/media/audio/ch-06-1-64.mp3?X-Amz-"))
            // Fetching the signed url proves the backend accepts the signature and returns a
            // non-empty body.
            assertTrue(URL(uri).readBytes().isNotEmpty())
            // assertSame checks that the view holds the service's player instance itself, not just
            // an equal one.
            assertSame(service.getPlayer(), app.get().findViewById<PlayerView>(R.id.player_view_audioBook).player)
            assertEquals("Part one", app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString())
            // The comment button leads from the player to the reviews destination.
            click(app, R.id.img_button_comment)
            assertEquals(R.id.allReviewsFragment, app.destination())
        }
    }

    @Test
    fun speedAndSleepTimerChosenOnTheScreenReachTheServicesPlayer() {
        home().use { app ->
            open(app, "prd-06")
            // Captured before leaving, so the reopened screen can be checked against the same
            // instance.
            val playing = player(app).getPlayer()
            // the screen reopened: it drives the player the service plays, and shows that one's state
            app.get().navController.navigateUp()
            // navigateUp posts work, so the test waits until the home destination is current.
            settle { app.destination() == R.id.homeFragment }
            open(app, "prd-06")
            val service = player(app)
            // The same player after the screen was rebuilt shows the service outlived the
            // fragment.
            assertSame(playing, service.getPlayer())
            click(app, R.id.text_button_speed)
            // The picker is set to 5, which the next two assertions expect the screen to turn into
            // 1.5x on confirm.
            sheet(app, "Speed").apply { findViewById<NumberPicker>(R.id.np_minute).value = 5 }.findViewById<View>(R.id.button_confirm).performClick()
            // settle with a condition that is always true just drains the looper once, letting the
            // confirm's posted work run.
            settle { true }
            assertEquals(1.5f, service.getPlayer()!!.playbackParameters.speed)
            assertEquals("1.5x", app.get().findViewById<TextView>(R.id.text_button_speed).text.toString())
            click(app, R.id.exo_pause)
            assertFalse(service.getPlayer()!!.playWhenReady)
            // reopened paused, it stays paused
            app.get().navController.navigateUp()
            settle { app.destination() == R.id.homeFragment }
            open(app, "prd-06")
            // A fresh screen must read playWhenReady from the service's player rather than start
            // it again.
            assertFalse(player(app).getPlayer()!!.playWhenReady)
            click(app, R.id.exo_play)
            assertTrue(service.getPlayer()!!.playWhenReady)
            assertSame(service.getPlayer(), app.get().findViewById<PlayerView>(R.id.player_view_audioBook).player)

            click(app, R.id.img_button_timer)
            sheet(app, "sleepTime").findViewById<View>(R.id.text_15_min).performClick()
            // The sleep choice reaches the service asynchronously, so the test waits until the
            // service holds a timer.
            settle { service.countDownTimer != null }
            assertEquals(View.VISIBLE, app.get().findViewById<View>(R.id.view_sleep_time_badge).visibility)
            // Advances the main looper's clock past fifteen minutes; the extra second ensures the
            // timer's finish, due at exactly fifteen minutes, is run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1))
            assertFalse(service.getPlayer()!!.playWhenReady)
            // The badge hides once the timer has fired and paused the player.
            assertEquals(View.GONE, app.get().findViewById<View>(R.id.view_sleep_time_badge).visibility)
        }
    }

    @Test
    fun nextAndPreviousMoveThroughTheChaptersAndAChaptersEndPlaysTheNextUnlessSleepWaitsForIt() {
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            // Each chapter change leaves the previous chapter's player idle, so the first one is
            // kept to check that after next.
            val one = service.getPlayer()!!
            click(app, R.id.exo_play_next)
            settle { app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString() == "Part two" }
            assertEquals("ch-06-2", service.chapter?.id)
            assertTrue(service.uri!!.contains("/ch-06-2-64.mp3?"))
            // one chapter plays at a time: the chapter left is stopped
            assertEquals(Player.STATE_IDLE, one.playbackState)
            val two = service.getPlayer()!!
            click(app, R.id.exo_play_prev)
            settle { app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString() == "Part one" }
            assertEquals(Player.STATE_IDLE, two.playbackState)

            // "at the end of the track": the end of this chapter only pauses, once
            click(app, R.id.img_button_timer)
            sheet(app, "sleepTime").findViewById<View>(R.id.text_end_of_track).performClick()
            settle { true }
            // Called directly because the host decodes no audio for the chapter to reach its end
            // by playing.
            service.nextTrack() // what the player's STATE_ENDED runs
            // The first end after choosing end of track is used up by the sleep setting: the
            // chapter stays, paused.
            assertEquals("ch-06-1", service.chapter?.id)
            // The second end, with the one-shot setting spent, moves on to the next chapter.
            service.nextTrack()
            settle { true }
            assertEquals("ch-06-2", service.chapter?.id)
            assertEquals("Part two", app.get().findViewById<TextView>(R.id.text_chapter_name).text.toString())

            // the last chapter's end, and "next" on it, keep to it: the book's sample is none of its chapters
            val last = service.getPlayer()!!
            // Before the player is ready its duration is not known, so seeking to it would not
            // reach the end.
            settle { last.playbackState == Player.STATE_READY }
            last.seekTo(last.duration)
            settle { last.playbackState == Player.STATE_ENDED }
            // the ended chapter, tapped in the contents, plays again from its start
            fun tapLastChapter() {
                click(app, R.id.exo_toc)
                // A lambda rather than a value, because each call looks up the contents page
                // again. scrollToPosition(1) makes the list lay out the last chapter's row.
                val chapters = { toc(app)?.view?.findViewById<RecyclerView>(R.id.rv_chapters)?.apply { scrollToPosition(1) } }
                settle { chapters()?.findViewHolderForAdapterPosition(1) != null }
                // Row 1 is the last of the two chapters.
                chapters()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            }
            tapLastChapter()
            // A position under five seconds after a tap on the ended chapter shows it restarted
            // from the beginning.
            settle { last.playbackState == Player.STATE_READY && last.playWhenReady && last.currentPosition < 5_000 }
            // the playing chapter, tapped in the contents, plays on where it is
            last.seekTo(10_000)
            tapLastChapter()
            settle { true }
            assertSame(last, service.getPlayer())
            assertTrue(last.playWhenReady && last.currentPosition >= 10_000)
            // Next on the last chapter stays on it, checked right after the click's drain.
            click(app, R.id.exo_play_next)
            assertEquals("ch-06-2", service.chapter?.id)
        }
    }

    @Test
    fun aHighlightIsLoggedAtThePlayersSecondAndTheQualityChoiceReplaysTheChapterAt128() {
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            // 20 400 ms becomes a bookmarkDetail of 20 below: the logged second is truncated, not
            // rounded.
            service.getPlayer()!!.seekTo(20_400)
            click(app, R.id.exo_bookmark)
            sheet(app, "addBookmark").findViewById<View>(R.id.button_highlight).performClick()
            settle { true }
            sheet(app, "addHighlight").findViewById<View>(R.id.button_confirm).performClick()
            // The app's saved login token, sent as the authorization header of the direct API
            // call.
            val token = app.get().getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE).getString("PREF_TOKEN", "")!!
            var marks = JsonArray()
            // The bookmark reaches the backend off the main thread, so the test polls the API, one
            // POST per round, until the list is non-empty.
            settle { marks = api("/MobileApi/LibraryProduct/GetAllCustomerProductAudioBookmarks", JsonObject().apply { addProperty("productId", "prd-06") }, token).getAsJsonArray("bookmarks"); marks.size() > 0 }
            assertEquals("ch-06-1", marks[0].asJsonObject["chapterId"].asString)
            assertEquals(20L, marks[0].asJsonObject["bookmarkDetail"].asLong)
            // its bookmark, tapped in the outline, moves the chapter playing to it
            val playing = service.getPlayer()!!
            // Moves well before the bookmark, so reaching 20 s again can only come from the tap.
            playing.seekTo(4_800)
            click(app, R.id.exo_toc)
            // The outline's second page, tagged f1, holds the bookmark list; the lambda looks it
            // up anew on each call.
            val bookmarks = { outline(app)?.childFragmentManager?.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.recycler_bookmark) }
            settle { bookmarks()?.findViewHolderForAdapterPosition(0) != null }
            bookmarks()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            settle { playing.currentPosition >= 20_000 && playing.playWhenReady }
            assertSame(playing, service.getPlayer())

            click(app, R.id.exo_quality)
            sheet(app, "audioQuality").findViewById<View>(R.id.rb_audio_quality_128).performClick()
            // Choosing 128 rebuilds the chapter's signed url at that quality; the next wait checks
            // that the view is bound to the player the service plays now.
            settle { service.uri?.contains("/ch-06-1-128.mp3?") == true }
            settle { service.getPlayer() === app.get().findViewById<PlayerView>(R.id.player_view_audioBook).player }
            click(app, R.id.exo_quality) // back to 64, which the app keeps beyond this test
            sheet(app, "audioQuality").findViewById<View>(R.id.rb_audio_quality_64).performClick()
            // Quality is kept by the app across tests, so it is set back to 64 before the test
            // ends.
            settle { service.uri?.contains("/ch-06-1-64.mp3?") == true }

            // its delete, tapped twice before the row has gone, removes it once
            click(app, R.id.exo_toc)
            settle { bookmarks()?.findViewHolderForAdapterPosition(0) != null }
            // The count is read before deleting, to check that the two clicks below remove exactly
            // one row.
            val count = bookmarks()!!.adapter!!.itemCount
            val delete = bookmarks()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_button_delete_bookmark)
            delete.performClick()
            // The second click lands on the same view before the list has rebound, and must not
            // delete a second bookmark.
            delete.performClick()
            assertEquals(count - 1, bookmarks()!!.adapter!!.itemCount)
        }
    }

    @Test
    fun comingBackAfterThePlayerWasClosedResumesWhereItWas() {
        home().use { app ->
            open(app, "prd-06")
            // Paused first, so the position saved at 12 s does not move on before the service
            // saves it.
            player(app).getPlayer()!!.apply { playWhenReady = false; seekTo(12_000) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the service saves the position each second
            app.get().navController.navigateUp()
            settle { app.destination() == R.id.homeFragment }
        }
        // The test's own binding is the last one, so unbinding it makes Robolectric end the
        // service.
        keepAlive?.let { RuntimeEnvironment.getApplication().unbindService(it) } // the notification closed: the service ends
        // Cleared so deliverStarts forwards no start commands to the ended service until open
        // binds a new one.
        running = null
        settle { true }
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            assertEquals("ch-06-1", service.chapter?.id)
            // The lower bound is the saved position; the upper bound allows a few seconds of play
            // after the restore.
            assertTrue(service.getPlayer()!!.currentPosition in 12_000L..15_000L)
        }
    }

    @Test
    fun aChapterDownloadedAtTheChosenQualityIsKeptEncryptedShowsDownloadedAndPlaysFromTheFile() {
        // Must come before the app's crypto library first asks for the AndroidKeyStore key store
        // or key generator.
        AndroidKeyStoreHost.install()
        home().use { app ->
            open(app, "prd-06")
            val service = player(app)
            click(app, R.id.exo_quality)
            sheet(app, "audioQuality").findViewById<View>(R.id.rb_audio_quality_128).performClick()
            settle { service.uri?.contains("/ch-06-1-128.mp3?") == true }
            click(app, R.id.img_button_timer)
            sheet(app, "sleepTime").findViewById<View>(R.id.text_end_of_track).performClick()
            // The download button asks for confirmation in an AlertDialog; its positive button
            // starts the download.
            click(app, R.id.img_button_download)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Waits for the app's enqueued request, completes it through the host's download
            // manager, and returns the written file.
            val file = completeDownload()
            // The file name carries the quality chosen on the screen, 128.
            assertTrue(file.path, file.path.endsWith("/ch-06-1-128.mp3"))

            // the player reads the chapter from the encrypted file to its end (the host decodes no audio), where
            // "at the end of the track" holds it
            settle {
                // The wait ends either at the file's end or at a player error, so an error stops
                // the loop early and the next assertion reports it.
                service.getPlayer()?.currentMediaItem?.playbackProperties?.uri == Uri.fromFile(file) &&
                    (service.getPlayer()!!.playbackState == Player.STATE_ENDED || service.getPlayer()!!.playerError != null)
            }
            assertNull(service.getPlayer()!!.playerError)
            assertEquals("ch-06-1", service.chapter?.id)
            settle { app.get().findViewById<PlayerView>(R.id.player_view_audioBook).player === service.getPlayer() }
            // Once the chapter is stored, the downloaded mark shows and the download button is
            // hidden.
            assertEquals(View.VISIBLE, app.get().findViewById<View>(R.id.img_button_downloaded).visibility)
            assertEquals(View.INVISIBLE, app.get().findViewById<View>(R.id.img_button_download).visibility)
            // The same file, fetched unsigned from the backend's media path, is the plain audio
            // the stored copy is compared with.
            val plain = URL(TestHost.backend.baseUrl() + "media/audio/ch-06-1-128.mp3").readBytes()
            assertFalse(file.readBytes().contentEquals(plain)) // kept encrypted

            click(app, R.id.exo_quality) // back to 64, which the app keeps beyond this test
            sheet(app, "audioQuality").findViewById<View>(R.id.rb_audio_quality_64).performClick()
            settle { service.uri?.contains("/ch-06-1-64.mp3?") == true }

            // the quality sheet, open when the system rebuilds the screen, closes: its pick would reach no one
            click(app, R.id.exo_quality)
            sheet(app, "audioQuality")
            // recreate destroys and rebuilds the activity as a configuration change does, with the
            // quality sheet still open.
            app.recreate()
            settle { true }
            // No sheet under that tag in the rebuilt player's fragment manager means the screen
            // closed it rather than restoring it.
            assertNull(app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("audioQuality"))
        }
    }

    @Test
    fun downloadAllInTheOutlineFetchesTheChaptersInTurnStopAllEmptiesTheQueueAndARowsFileCanBeDeleted() {
        AndroidKeyStoreHost.install()
        home().use { app ->
            open(app, "prd-06")
            player(app)
            click(app, R.id.exo_toc)
            // Waits until the contents list has laid out its first row, so the page's view exists.
            settle { toc(app)?.view?.findViewById<RecyclerView>(R.id.rv_chapters)?.findViewHolderForAdapterPosition(0) != null }
            // The contents page holds both the download-all controls and the chapter list used
            // below.
            val all = toc(app)!!.requireView()
            fun label() = all.findViewById<TextView>(R.id.text_all_download).text.toString()
            // Quality in the outline is set in two sheets: the choice, then a confirmation.
            fun chooseQuality(rate: Int) {
                outline(app)!!.requireView().findViewById<View>(R.id.text_choose_quality).performClick()
                sheet(app, "ChooseQuality").findViewById<View>(rate).performClick()
                sheet(app, "ConfirmQuality").findViewById<View>(R.id.button_confirm).performClick()
            }
            chooseQuality(R.id.rb_audio_quality_128) // the files come at the quality chosen in the outline
            all.findViewById<View>(R.id.img_all_download).performClick()
            // The label changes while the queue runs, and the test waits for that text.
            settle { label() == "توقف همه" }
            // Each call waits for a new download id, so the two files come in the order the app
            // enqueues them.
            val files = listOf(completeDownload(), completeDownload())
            assertEquals(listOf("ch-06-1-128.mp3", "ch-06-2-128.mp3"), files.map { it.name })
            // every chapter is there (the book's sample is none of them): the button offers to delete them all
            settle { DownloadService.chapters.isEmpty() && label() == "حذف همه" }

            // The first chapter's row, whose stored file is deleted below.
            val row = all.findViewById<RecyclerView>(R.id.rv_chapters).findViewHolderForAdapterPosition(0)!!.itemView
            settle { row.findViewById<View>(R.id.img_button_remove).visibility == View.VISIBLE }
            row.findViewById<View>(R.id.img_button_remove).performClick()
            settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The dialog is shown by the row's remove button; its ok button confirms the delete.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok).performClick()
            settle { !files[0].exists() }
            // With its file gone, the row offers the download button again.
            settle { all.findViewById<RecyclerView>(R.id.rv_chapters).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.img_button_download)?.visibility == View.VISIBLE }
            // Deleting one chapter's file leaves the other chapter's file in place.
            assertTrue(files[1].exists())

            // download all fetches the missing one again, and "stop all" empties the queue
            all.findViewById<View>(R.id.img_all_download).performClick()
            // Only the deleted chapter is missing, so download all enqueues it again.
            settle { label() == "توقف همه" }
            // The second tap, while the queue runs, stops it; the wait checks both the empty queue
            // and the label.
            all.findViewById<View>(R.id.img_all_download).performClick()
            settle { DownloadService.chapters.isEmpty() && label() == "دانلود همه" }
            // Sets the outline quality back to 64, since the app keeps it across tests.
            chooseQuality(R.id.rb_audio_quality_64) // which the app keeps beyond this test
        }
    }

    /** The outline's table of contents, once the outline shows it. */
    private fun toc(app: ActivityController<MainActivity>): AudioTocFragment? =
        outline(app)?.childFragmentManager?.findFragmentByTag("f0") as? AudioTocFragment

    /**
     * The nav host is the primary navigation fragment, and its child manager holds the current
     * destination and the sheets it shows. The result is null while no outline is open.
     */
    private fun outline(app: ActivityController<MainActivity>): AudioOutlineBottomSheetFragment? =
        app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<AudioOutlineBottomSheetFragment>().firstOrNull()

    /** The download manager requests the test completed. */
    private val completed = mutableSetOf<Long>()

    /** The download the app enqueued, completed by the host's download manager. Returns the file. */
    private fun completeDownload(): File {
        // The id must be new and not yet completed; otherwise a second call could return before
        // the app enqueued its next chapter.
        settle { DownloadService.downloadingAwsId != -1L && DownloadService.downloadingAwsId !in completed }
        // The id is recorded before completing, so a later call never completes it twice.
        return completeDownloadRequest(DownloadService.downloadingAwsId.also { completed += it })
    }

    // ---- the way there ------------------------------------------------------------------------------------------

    private fun home(): ActivityController<MainActivity> {
        // TestHost.backend is read before the activity is built, so whatever its first access sets
        // up is ready before the app's first request.
        TestHost.backend
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // About four seconds of looper time in 100 ms steps, with short real sleeps, so startup
        // work on background threads moves on along with the main looper.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        TestHost.idleUntil { app.destination() == R.id.firstSettingFragment || app.destination() == R.id.homeFragment }
        // The first-run settings screen appears only on some runs; skipping it leads to home.
        if (app.destination() == R.id.firstSettingFragment) app.get().findViewById<View>(R.id.button_skip).performClick()
        TestHost.idleUntil { app.destination() == R.id.homeFragment }
        return app
    }

    /**
     * Null when the nav controller has no current destination yet.
     */
    private fun ActivityController<MainActivity>.destination() = get().navController.currentDestination?.id

    private fun open(app: ActivityController<MainActivity>, productId: String) {
        // Android keeps a started service alive when its clients unbind; Robolectric ends a real bound service at
        // its last unbind, so the host holds a binding of its own for the started state.
        keepAlive = object : ServiceConnection {
                // The test's own connection to the playback service, held so the service outlives
                // the screen's unbind.
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // Setting running is what makes deliverStarts forward start commands; before
                    // this callback they stay recorded.
                    running = (service as MediaPlaybackService.LocalBinder).getService()
                }
                override fun onServiceDisconnected(name: ComponentName?) {}
            }
        // BIND_AUTO_CREATE creates the service if it is not running. The cast in
        // onServiceConnected expects the service to return its LocalBinder for this intent.
        app.get().applicationContext.bindService(
            Intent(app.get(), MediaPlaybackService::class.java).putExtra(Constants.SERVICE_LOCAL_BINDING, true), keepAlive!!, Context.BIND_AUTO_CREATE)
        // The generated directions carry the product id to the audiobook fragment as its argument.
        app.get().navController.navigate(HomeFragmentDirections.actionHomeFragmentToAudioBookFragment(productId))
        settle { app.destination() == R.id.audioBookFragment }
    }

    private fun click(app: ActivityController<MainActivity>, id: Int) {
        // The view must be in the current activity's layout, or findViewById returns null and the
        // call throws.
        app.get().findViewById<View>(id).performClick()
        settle { true }
    }

    /** The view of the sheet the player screen shows under [tag]. */
    private fun sheet(app: ActivityController<MainActivity>, tag: String): View {
        // Sheets are shown through the player fragment's child manager, which is found under the
        // nav host.
        val host = app.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Waits until the dialog fragment has created its view; settle throws if that takes longer
        // than its timeout.
        settle { (host.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (host.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun api(path: String, body: JsonObject, token: String): JsonObject {
        // baseUrl is joined elsewhere with no separator, so the path's leading slash is dropped to
        // avoid a double slash.
        val c = URL(TestHost.backend.baseUrl() + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("authorization", token); c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // For an error status HttpURLConnection's inputStream throws an IOException, which fails
        // the calling test.
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** The service the player screen bound, once its player plays in the screen's player view. */
    private fun player(app: ActivityController<MainActivity>): MediaPlaybackService {
        // Both conditions are needed: the service may have a player before the screen's view is
        // bound to it.
        settle {
            AudioBookFragment.mService?.getPlayer() != null &&
                app.get().findViewById<PlayerView>(R.id.player_view_audioBook)?.player === AudioBookFragment.mService?.getPlayer()
        }
        return AudioBookFragment.mService!!
    }

    /** The running MediaPlaybackService and the host's own binding that holds it. */
    private var running: MediaPlaybackService? = null
    /**
     * Set by open, and unbound by a test that ends the service.
     */
    private var keepAlive: ServiceConnection? = null
    /**
     * Built on the first DownloadService start this test sees, then reused so its queue state
     * carries over between starts.
     */
    private var downloads: DownloadService? = null

    /**
     * Runs the main looper task by task until [done] holds. After each task the host hands the app's start
     * commands to the running service, as Android does before later callbacks (Robolectric only records them;
     * the binds it lists with them carry no token).
     */
    private fun settle(timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The looper is Robolectric's paused main looper, whose tasks run only when the test runs
        // them.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Starts recorded while the looper was idle are delivered before checking it, since no
            // task would deliver them.
            deliverStarts()
            // One task at a time, so a start posted by one task reaches the service before the
            // next task runs.
            while (!looper.isIdle) { looper.runOneTask(); deliverStarts() }
            if (done()) return
            // check throws an IllegalStateException with this message once the timeout has passed.
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
            // The real sleep lets background threads, such as network, database and player work,
            // progress between rounds.
            Thread.sleep(20)
        }
    }

    private fun deliverStarts() {
        // With no bound service the recorded starts are left in place and delivered once open
        // binds one.
        val service = running ?: return
        val host = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // nextStartedService removes the intent it returns, so each start is handed on at most
            // once.
            val intent: Intent = host.nextStartedService ?: return
            // Only starts carrying a token extra go to the playback service; other playback starts
            // are dropped here.
            if (intent.component?.className == MediaPlaybackService::class.java.name && intent.hasExtra("token"))
                // flags 0 and start id 1 on every call.
                service.onStartCommand(intent, 0, 1)
            if (intent.component?.className == DownloadService::class.java.name)
                (downloads ?: Robolectric.buildService(DownloadService::class.java).create().get().also { downloads = it }).onStartCommand(intent, 0, 1)
        }
    }
}

/**
 * The host's AndroidKeyStore (Robolectric's JVM has none): a JCA provider under that name that keeps AES keys in
 * memory by alias, made by its key generator from the KeyGenParameterSpec the app's crypto library gives it.
 */
object AndroidKeyStoreHost {
    /**
     * Shared by Generator and Store: a key generated under an alias is what the store returns for
     * it. Being in an object, the keys persist across tests in the same JVM.
     */
    private val keys = java.util.concurrent.ConcurrentHashMap<String, Key>()

    fun install() {
        // Idempotent: a second install leaves the provider and its keys as they are.
        if (Security.getProvider("AndroidKeyStore") != null) return
        // Added last, so only lookups that name AndroidKeyStore reach it, and unnamed AES lookups
        // still go to the platform providers.
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "host key store") {
            init {
                // The KeyStore type AndroidKeyStore, asked of this provider, yields a new Store
                // each time, and every Store reads the same map.
                putService(object : Provider.Service(this, "KeyStore", "AndroidKeyStore", "KeyStoreSpi", null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Store()
                })
                // An AES key generator asked of this provider yields a Generator that needs a
                // KeyGenParameterSpec.
                putService(object : Provider.Service(this, "KeyGenerator", "AES", "KeyGeneratorSpi", null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Generator()
                })
            }
        })
    }

    /**
     * Accepts only the spec form of init; the random-only and key-size forms throw.
     */
    private class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        /**
         * Any other parameter spec fails the cast with a ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        /**
         * The key is made by SunJCE's AES generator at the spec's key size and stored under the
         * spec's alias. Calling it before init throws on the null spec.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec!!.keySize) }.generateKey().also { keys[spec!!.keystoreAlias] = it }
    }

    /**
     * Holds secret keys only: certificate queries return null or false, and entries are added only
     * as Key objects.
     */
    private class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        /**
         * Stores the key object itself under the alias; password and chain are ignored.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Load and store do nothing, so a load with a null stream, as callers do before first use,
         * leaves the in-memory keys as they are.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
