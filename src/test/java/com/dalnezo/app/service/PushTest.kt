/*
 * Drives the Firebase messaging service with data messages and checks what the app does with each
 * kind. A rent number posts a return event on EventBus, a text message with a title and body
 * raises an alert over the foreground screen, and a new token is sent to the server. Messages
 * arrive in three ways: as a started service intent the way FCM delivers them, through a tapped
 * tray notification, or through direct onMessageReceived calls, including one from another thread.
 * The tests read results from the newest shadow alert dialog and from the device tokens the server
 * stores.
 */
package com.dalnezo.app.service

import android.content.Intent
import android.os.Looper
import com.dalnezo.app.Backend
import com.dalnezo.app.components.EntranceActivity
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.event.PowerBankReturnedEvent
import com.dalnezo.app.waitFor
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /** Hands the service a data message as FCM does. */
    private fun deliver(vararg data: Pair<String, String>) {
        // Each pair becomes a string extra, and starting the service with this action runs the
        // same entry point FCM uses for data messages.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Returns the newest alert's title and message as one pair, or null when no alert has been
     * shown, so a single equality check covers both fields.
     */
    private fun dialog(): Pair<String, String>? = (ShadowAlertDialog.getLatestAlertDialog())?.let {
        shadowOf(it).title.toString() to shadowOf(it).message.toString()
    }

    @Test
    fun aMessageWithRentNoPostsTheReturnNotice() {
        val events = mutableListOf<PowerBankReturnedEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: PowerBankReturnedEvent) {
                events += event
            }
        }
        // Subscribe uses EventBus's default posting-thread mode, so the event is collected during
        // deliver() before unregistering. Unregistering in finally keeps a failed delivery from
        // leaving the subscriber attached.
        EventBus.getDefault().register(subscriber)
        try {
            deliver("rent_no" to "HY00000007")
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // Exactly one event is expected, carrying the rent number unchanged and isFromOrderDetail
        // false.
        assertEquals(listOf("HY00000007" to false), events.map { it.rentId to it.isFromOrderDetail })
    }

    @Test
    fun aTextMessageShowsItsTitleAndBodyOverTheTopScreenAndOneWithoutBodyNothing() {
        Backend.login("push-text")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        deliver("msg_type" to "normal_text_message", "title" to "Station closing", "body" to "Mall closes at 9 pm")
        assertEquals("Station closing" to "Mall closes at 9 pm", dialog())
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        // A text message without a body must raise no alert, so the newest dialog must still be
        // the one shown before.
        deliver("msg_type" to "normal_text_message", "title" to "No body")
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun aTextMessageFromTheMessagingThreadShowsOnTheMainThreadAndWithoutAScreenNothing() {
        Backend.login("push-worker")
        // The service is created without a message so that onMessageReceived can be called on it
        // directly below.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        fun text(title: String) = RemoteMessage(mapOf("msg_type" to "normal_text_message", "title" to title, "body" to "Mall closes at 9 pm"))
        // No activity exists yet, so after the main looper drains there is no screen to show over
        // and no alert.
        service.onMessageReceived(text("No screen"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The message is delivered from a worker thread and the main looper is then idled, which
        // checks that the alert is built on the main thread and not on the caller's.
        thread { service.onMessageReceived(text("Station closing")) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Station closing" to "Mall closes at 9 pm", dialog())
    }

    @Test
    fun aTappedTrayMessageIsShownOnceByTheHomeScreen() {
        Backend.login("push-tray")
        val tap = Intent().putExtra("msg_type", "normal_text_message").putExtra("title", "Welcome").putExtra("body", "First ride free")
        // The tray tap reaches the entrance screen as intent extras and only create() runs there.
        // The home screen built next is expected to show the alert.
        Robolectric.buildActivity(EntranceActivity::class.java, tap).create()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("Welcome" to "First ride free", dialog())
        val shown = ShadowAlertDialog.getLatestAlertDialog()
        // A second home screen must not show the same message again, so the tapped message is
        // consumed once.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theDeviceTokenIsBoundOnTheHomeScreenAndWhenItChanges() {
        val member = Backend.login("push-token")
        // The token is set before the home screen opens so that home has one to send. It is set
        // back to null at the end so that later tests see no token.
        FirebaseMessaging.issuedToken = "fcm-first"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitFor { Backend.server.notifications.deviceTokens[member] == "fcm-first" })
        // onNewToken on a new service instance must bind the changed token with no screen
        // involved.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-second")
        assertTrue(waitFor { Backend.server.notifications.deviceTokens[member] == "fcm-second" })
        FirebaseMessaging.issuedToken = null
    }
}
