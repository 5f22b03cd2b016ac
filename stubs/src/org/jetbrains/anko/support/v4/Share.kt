/*
 * Stand-in for Anko (not served by any registry), written from the app's calls.
 * share() from a (androidx) Fragment: offers the text to the apps that take plain text.
 */
@file:JvmName("AnkoSupportShare")

package org.jetbrains.anko.support.v4

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment

/** Returns false if no activity could be started. */
fun Fragment.share(text: String, subject: String = ""): Boolean {
    val activity = activity ?: return false
    return try {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
