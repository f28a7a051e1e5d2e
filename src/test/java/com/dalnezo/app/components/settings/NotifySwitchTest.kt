package com.dalnezo.app.components.settings

import com.dalnezo.app.lastToast
import com.dalnezo.app.shownToasts
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.model.User
import com.dalnezo.app.wallet.offline
import com.dalnezo.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StandInServer

@RunWith(RobolectricTestRunner::class)
class NotifySwitchTest {

    /** A member whose push setting is [enabled], stored in the app as the home screen's member info leaves it. */
    private fun member(key: String, enabled: String): StandInServer.Member = Backend.login(key).also {
        it.info["enable_notify"] = enabled
        // Round-trips the server's member info through JSON into a User, so the app's saved flag
        // starts equal to the server's.
        UserManager.storeUser(GsonUtils.fromJson(GsonUtils.toJson(it.info), User::class.java))
    }

    /** The Settings screen's push switch, toggled by a tap; [whilePressed] runs before it is released. */
    private fun tapSwitch(whilePressed: (SwitchCompat) -> Unit = {}): SwitchCompat {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = screen.findViewById<RecyclerView>(R.id.recycler_view).findViewById<SwitchCompat>(R.id.switch_compat)
        // The switch is held pressed around the click, as a real touch leaves it, and the last
        // test uses this to let the failure arrive before release.
        switch.isPressed = true
        switch.performClick()
        whilePressed(switch)
        switch.isPressed = false
        return switch
    }

    @Test
    fun aToggleSwitchesPushOnTheServerAndKeepsIt() {
        val member = member("notify-on", "0")
        val switch = tapSwitch()
        // The switch was off ("0"), so one tap turns it on at once, before the server answers.
        assertTrue(switch.isChecked)
        // The saved flag is awaited, and the server's flag must then read 1.
        assertTrue(waitFor { UserManager.notifyEnabled() })
        assertEquals("1", member.info["enable_notify"])
    }

    @Test
    fun anErrorAnswerRevertsTheSwitchAndToasts() {
        val member = member("notify-expired", "1")
        // The expired token makes the server answer with an error instead of changing the flag.
        SPUtils.getInstance().put("sp_token", "expired")
        val switch = tapSwitch()
        assertTrue(waitFor { lastToast() == switch.context.getString(R.string.err_switch_notification_failed) })
        // The switch started at 1, so the tap unchecked it; the error puts it back to checked, and
        // the server keeps 1.
        assertTrue(switch.isChecked)
        assertEquals("1", member.info["enable_notify"])
    }

    @Test
    fun aFailedConnectionClosesTheLoadingDialog() {
        member("notify-offline", "0")
        offline {
            val switch = tapSwitch()
            assertTrue(waitFor { lastToast() == switch.context.getString(R.string.err_switch_notification_failed) })
        }
        // The loading dialog must close even though the request never reached the server.
        assertTrue(waitFor { !ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun aFailureWhileTheSwitchIsStillPressedRevertsItOnceWithoutResending() {
        member("notify-offline-pressed", "0")
        val switch = offline {
            // The failure toast is awaited inside whilePressed, so it arrives while the switch is
            // still pressed.
            tapSwitch { assertTrue(waitFor { lastToast() == it.context.getString(R.string.err_switch_notification_failed) }) }
                .also { assertTrue(waitFor { !ShadowDialog.getLatestDialog().isShowing }) }
        }
        // Exactly one toast, an unchecked switch and a disabled saved flag show the state went
        // back to before the tap only once.
        assertEquals(1, shownToasts().count { it == switch.context.getString(R.string.err_switch_notification_failed) })
        assertFalse(switch.isChecked)
        assertFalse(UserManager.notifyEnabled())
    }
}
