package com.elsavik

import android.os.Looper
import com.elsavik.ui.main.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The start command (see README): the backend stand-in on 127.0.0.1, the launcher activity under
 * Robolectric, the splash played out, then what the screen shows is printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        println("LaunchApp: backend stand-in at ${TestHost.backend.baseUrl()}")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            repeat(Integer.getInteger("elsavik.launch.seconds", 5) * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(30)
            }
            val activity = controller.get()
            print(Screenshots.describe(activity.window.decorView))
            println("LaunchApp: screenshot " + Screenshots.capture(activity, "launch.png").absolutePath)
        }
    }
}
