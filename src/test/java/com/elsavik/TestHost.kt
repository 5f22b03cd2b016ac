package com.elsavik

import android.os.Looper
import com.elsavik.backend.BackendServer
import com.elsavik.ui.main.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part of a run: the backend stand-in on 127.0.0.1, which the app's base URLs point at
 * through the elsavik.backend.url setting, the VM name Retrofit reads, and waiting on the main looper
 * while a request is out.
 */
object TestHost {
    val backend: BackendServer by lazy {
        // Retrofit hands its callbacks to the main thread only on an Android VM, as on a device
        System.setProperty("java.vm.name", "Dalvik")
        BackendServer.start(0).also { System.setProperty("elsavik.backend.url", it.baseUrl()) }
    }

    /**
     * Each test is a new start of the program in the same JVM, whose statics outlive it: drops the
     * repositories and database the DI modules cache in their companions, as a new process would.
     */
    fun newProcess() {
        for ((module, field) in listOf(com.elsavik.di.AppModule::class.java to "mainDataBase",
                com.elsavik.di.user.UserRepositoryModule::class.java to "userRepo",
                com.elsavik.di.user.UserRepositoryModule::class.java to "goalRepo",
                com.elsavik.di.product.ProductRepositoryModule::class.java to "bookRepo"))
            module.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /** A first start of the app: the splash plays out on the host's clock and the intro shows. */
    fun firstStart(): ActivityController<MainActivity> {
        backend
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        idleUntil { app.get().navController.currentDestination?.id == R.id.firstSettingFragment }
        return app
    }

    /** Runs the main looper until [done] holds, or fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
            Thread.sleep(20)
        }
    }
}
