/*
 * Walks GuideActivity's three-page pager with Next, then taps Finish and checks that the next
 * started activity is PhoneLoginActivity, that a version code above 1 is stored, and that the
 * guide finishes. Page changes and the button swap are checked through waitFor, since the pager
 * does not switch pages within the click.
 */
package com.dalnezo.app

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.help.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** GuideActivity: three pages; Next moves on and turns to Finish on the last; Finish opens login. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    @Test
    fun nextThroughThePagesThenFinish() {
        Backend.start()
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.guide_view_pager)
        val next = activity.findViewById<View>(R.id.guide_btn_next)
        val finish = activity.findViewById<View>(R.id.guide_btn_finish)
        assertEquals(3, pager.adapter!!.itemCount)
        next.performClick()
        waitFor { pager.currentItem == 1 }
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        // On the last page Next becomes GONE and Finish VISIBLE, so two taps must leave the pager
        // at index 2.
        waitFor { finish.visibility == View.VISIBLE }
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, next.visibility)
        finish.performClick()
        assertEquals(PhoneLoginActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        // Backend.start cleared the preferences, so this value can only have been written by the
        // Finish tap.
        assertTrue(SPUtils.getInstance().getInt("sp_old_version_code") > 1)
        assertTrue(activity.isFinishing)
    }
}
