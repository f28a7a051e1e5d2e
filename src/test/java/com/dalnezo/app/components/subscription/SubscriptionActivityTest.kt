/*
 * Checks that a logged-in member sees the subscription entry in the home screen's navigation
 * drawer, and that choosing it opens the subscription screen with its toolbar title and banner
 * showing. The intent captured from the menu tap is replayed into a new activity, so the test
 * covers both the menu wiring and the screen's own layout.
 */
package com.dalnezo.app.components.subscription

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.opened
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {
    @Test
    fun opensWithItsTitleAndBanner() {
        Backend.login("subscriber")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<NavigationView>(R.id.nav_view)
        assertTrue(nav.menu.findItem(R.id.nav_subscription).isVisible)
        val intent = opened { nav.menu.performIdentifierAction(R.id.nav_subscription, 0) }
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.menu_title_subscription), screen.findViewById<Toolbar>(R.id.base_toolbar).title)
        assertTrue(screen.findViewById<View>(R.id.banner).isShown)
    }
}
