package com.elsavik

import android.os.Looper
import com.elsavik.backend.BackendServer
import org.robolectric.Shadows.shadowOf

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
