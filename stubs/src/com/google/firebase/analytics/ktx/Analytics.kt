/*
 * Stand-in for firebase-analytics-ktx, which no registry serves in a version this build can use (see README,
 * stubs/). Written from the app's own calls: `FirebaseAnalytics.logEvent(name) { param(key, value) }`. It gathers
 * the parameters into a Bundle and hands on to the served FirebaseAnalytics.logEvent(name, Bundle).
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Collects event parameters into [bundle]. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

/** Logs the event [name] with the parameters set in [block]. */
fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
