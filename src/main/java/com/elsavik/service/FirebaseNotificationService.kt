/*
 * Handles Firebase Cloud Messaging callbacks for the app. A message with a notification payload
 * becomes a system notification that opens MainActivity, and a data payload is logged and handed
 * to scheduleJob. A refreshed token is passed to sendRegistrationToServer.
 */
package com.elsavik.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elsavik.R
import com.elsavik.ui.main.activity.MainActivity

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("TAG", "From: ${remoteMessage.from}")
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("TAG", "Message data payload: " + remoteMessage.data)
            scheduleJob()
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // A missing body or title becomes an empty string, so the notification is still shown.
            val body = remoteMessage.notification?.body ?: ""
            val title = remoteMessage.notification?.title ?: ""
            sendNotification(body, title)
            Log.d("TAG", "Message Notification Body: ${remoteMessage.notification?.body}")
        }
    }

    /**
     * Called when FCM issues a new registration token for this app instance.
     */
    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String, title: String) {
        // CLEAR_TOP reuses an existing MainActivity and clears the activities above it. The
        // one-shot pending intent can be fired once, and the immutable flag keeps its contents
        // from being changed by the sender.
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id comes from a string resource, and the same id is used when building the
        // notification and when creating the channel.
        val channelId = resources.getString(R.string.notification)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel that already exists with the same id doesn't add a second
            // channel, so this is repeated on every message.
            notificationManager.createNotificationChannel(channel)
        }

        // The notification id is fixed at 0, so each new message replaces the previous one instead
        // of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    private fun handleNow() {
    }

    private fun scheduleJob() {
    }

    private fun sendRegistrationToServer(token: String?) {
    }
}
