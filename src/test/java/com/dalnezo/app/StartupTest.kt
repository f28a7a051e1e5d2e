/*
 * Checks how EntranceActivity routes, against the backend that Backend.start() brings up before
 * each test. route() builds the activity, or takes one already built, pumps the looper until it
 * finishes and returns the intent it started. Tests steer the branch through SharedPreferences
 * keys. A large sp_old_version_code skips the guide, and a cached sp_sys_config lets routing go on
 * without the server. The backend.url system property redirects requests.
 */
package com.dalnezo.app

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.components.EntranceActivity
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.help.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** EntranceActivity: loads the config, caches it and routes to the guide, login or home. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val sp get() = SPUtils.getInstance()

    @Before
    fun setUp() {
        Backend.start()
    }

    private fun route(activity: EntranceActivity = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()): Intent? {
        // The wait is capped at the default 10 s. If the activity never finishes, the method still
        // returns whatever was started, which is null in the no-cache case below.
        waitFor { activity.isFinishing }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun firstRunStoresTheConfigAndShowsTheGuide() {
        assertEquals(GuideActivity::class.java.name, route()!!.component!!.className)
        assertTrue(sp.getString("sp_sys_config").contains("\"currency\":\"USD\""))
    }

    @Test
    fun afterTheGuideRoutesByTheSession() {
        // With this value stored, the route skips the guide and the session decides the target, as
        // the asserts show.
        sp.put("sp_old_version_code", 999999)
        assertEquals(PhoneLoginActivity::class.java.name, route()!!.component!!.className)
        Backend.login("+1 5550100")
        // Stored again so that the second run starts from the same guide-skipping state as the
        // first.
        sp.put("sp_old_version_code", 999999)
        assertEquals(MainActivity::class.java.name, route()!!.component!!.className)
    }

    @Test
    fun serverDownRoutesFromTheCacheOrStays() {
        // This first run, with the server up, caches sp_sys_config. The offline runs below depend
        // on that cache.
        route()
        val backend = System.getProperty("backend.url")
        // Port 1 on loopback refuses connections, so loading the config fails while the property
        // is set.
        System.setProperty("backend.url", "http://127.0.0.1:1")
        try {
            sp.put("sp_old_version_code", 999999)
            assertEquals(PhoneLoginActivity::class.java.name, route()!!.component!!.className)
            // Without the cache, routing cannot proceed. The activity stays open and shows its
            // sign-in and language buttons.
            sp.remove("sp_sys_config")
            val activity = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
            assertNull(route(activity))
            assertFalse(activity.isFinishing)
            listOf(R.id.button_google, R.id.button_facebook, R.id.button_phone, R.id.btn_language)
                .forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility) }
        } finally {
            // Restored in finally so that a failed assert does not leave later tests pointing at
            // the dead port.
            System.setProperty("backend.url", backend)
        }
    }

    @Test
    fun notificationIntentIsStored() {
        val intent = Intent().putExtra("msg_type", "normal_text_message").putExtra("title", "Returned").putExtra("body", "Thanks")
        route(Robolectric.buildActivity(EntranceActivity::class.java, intent).setup().get())
        val stored = sp.getString("sp_remote_notification")
        assertTrue(stored, stored.contains("Returned") && stored.contains("Thanks"))
    }
}
