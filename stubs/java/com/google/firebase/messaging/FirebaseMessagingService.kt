// Stands in for Firebase Cloud Messaging (firebase-messaging: FirebaseMessaging, FirebaseMessagingService,
// RemoteMessage), which needs Google's servers: the registration token is what a test or run sets in
// FirebaseMessaging.issuedToken, and a message arrives as an intent with the messaging action.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class RemoteMessage(val data: Map<String, String>)

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = issuedToken?.let { Tasks.forResult(it) } ?: Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        /** Test/run hook: the token FCM issues this device; null: FCM cannot be reached and getting it fails. */
        @JvmStatic
        var issuedToken: String? = null

        @JvmStatic
        fun getInstance() = instance
    }
}

abstract class FirebaseMessagingService : Service() {
    /** The base ignores the message. */
    open fun onMessageReceived(message: RemoteMessage) {}

    /** The base ignores the token. */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    /** An intent with action com.google.firebase.MESSAGING_EVENT is a message; its string extras are the data. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.takeIf { it.action == "com.google.firebase.MESSAGING_EVENT" }?.extras
        if (extras != null) {
            onMessageReceived(RemoteMessage(extras.keySet().mapNotNull { k -> extras.getString(k)?.let { k to it } }.toMap()))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
