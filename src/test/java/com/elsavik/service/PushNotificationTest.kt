/*
 * Drives the Firebase messaging service with a hand-built message and checks the notification it
 * posts, then follows the tap intent into MainActivity.
 */
package com.elsavik.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.elsavik.R
import com.elsavik.ui.library.Member
import com.elsavik.ui.library.Member.reach
import com.elsavik.ui.main.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aPushMessageIsShownAndItsTapOpensTheApp() {
        Member.prepare(null)
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // The "gcm.n." keys form the notification part of the message, which RemoteMessage reads
        // for its title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "elsavik")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New this week")
            putString("gcm.n.body", "Tide Tables is out")
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if no notification or more than one was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New this week", shadowOf(shown).contentTitle)
        assertEquals("Tide Tables is out", shadowOf(shown).contentText)
        // The intent saved in the PendingIntent is the one a tap would send.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        // Starting MainActivity from that intent shows that the tap opens the app.
        Robolectric.buildActivity(MainActivity::class.java, open).setup().use { app ->
            app.get().reach(R.id.homeFragment)
        }
    }
}
