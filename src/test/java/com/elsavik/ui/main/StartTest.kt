/*
 * Checks the app's first two launches under Robolectric against TestHost.backend. A fresh install
 * plays the splash, shows the intro and skips to a home screen filled from the server. A second
 * launch on the same day goes past the splash. Waits move the paused main looper on by its own
 * clock while real time passes for background work.
 */
package com.elsavik.ui.main

import android.os.Looper
import android.widget.TextView
import com.elsavik.R
import com.elsavik.TestHost
import com.elsavik.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun start(): ActivityController<MainActivity> {
        // Evaluated only to initialise the backend before the activity is built.
        TestHost.backend
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Lets the splash video play out on the host's clock. */
    private fun playOut() = repeat(40) {
        // Forty 100 ms steps give the splash four seconds of looper time in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun ActivityController<MainActivity>.destination() = get().navController.currentDestination?.id

    @Test
    fun firstStartShowsTheIntroAndSkipLeadsHomeWithTheServersRows() {
        start().use { app ->
            assertEquals(R.id.splashFragment, app.destination())
            playOut()
            TestHost.idleUntil { app.destination() == R.id.firstSettingFragment }

            app.get().findViewById<TextView>(R.id.button_skip).performClick()
            TestHost.idleUntil { app.destination() == R.id.homeFragment }
            // a home list title that only the backend stand-in's catalogue holds
            TestHost.idleUntil { app.get().window.decorView.findText("New releases") }
        }
    }

    @Test
    fun secondStartTheSameDayGoesPastTheSplash() {
        // The first launch, played out, leaves today's splash check-in behind, and the second
        // launch finds it.
        start().use { playOut() }
        start().use { app ->
            shadowOf(Looper.getMainLooper()).idle()
            assertNotEquals(R.id.splashFragment, app.destination())
        }
    }

    /**
     * Searches the view tree depth-first for a shown TextView whose text is exactly this string.
     */
    private fun android.view.View.findText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text && isShown
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }
}
