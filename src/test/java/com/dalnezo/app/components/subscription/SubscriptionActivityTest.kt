package com.dalnezo.app.components.subscription

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dalnezo.app.Backend
import com.dalnezo.app.R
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
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.menu_title_subscription), screen.findViewById<Toolbar>(R.id.base_toolbar).title)
        assertTrue(screen.findViewById<View>(R.id.banner).isShown)
    }
}
