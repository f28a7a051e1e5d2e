/*
 * Covers the coupon list and the code-redemption screen against coupons on the stub server. rows
 * reduces each list row to its name and validity text. shown walks the visible view tree for a
 * TextView with an exact text, which finds the loading layout's empty, error and retry views
 * without their ids. redeem types a code and presses the add button. Each test logs in under its
 * own name and seeds that member's coupons directly through Backend.server.coupons.
 */
package com.dalnezo.app.components.coupon

import com.dalnezo.app.lastToast
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ItemCouponBinding
import com.dalnezo.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    private fun rows(activity: MyCouponsActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.coupon_recyclerview)
        return (0 until list.childCount).map { i ->
            ItemCouponBinding.bind(list.getChildAt(i)).run { "${textViewCouponName.text} | ${textViewExpiredTime.text}" }
        }
    }

    /** The shown text view with this text (the loading layout's empty or error view, its retry button). */
    private fun shown(view: View, text: String): TextView? = when {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // entirely.
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        // The search is depth-first and returns the first match in child order.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }


    private fun redeem(screen: AddCouponActivity, code: String) {
        screen.findViewById<EditText>(R.id.editTextInputCode).setText(code)
        screen.findViewById<Button>(R.id.buttonAddCode).performClick()
    }

    @Test
    fun listsEachCouponByItsTypeAndValidity() {
        val member = Backend.login("coupon-list")
        listOf("FREE30MIN", "SAVE5NOW", "HALFOFF").forEach { Backend.server.coupons.redeem(member, it) }
        val screen = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        assertTrue(waitFor { rows(screen).size == 3 })
        val permanent = screen.getString(R.string.tv_coupon_time_permanent)
        // There is one row per coupon kind: free minutes, a fixed amount and a percentage. The
        // fixed amount may or may not carry the currency prefix, so the regex accepts both.
        assertEquals("30.0 free minutes | $permanent", rows(screen)[0])
        assertTrue(rows(screen)[1], rows(screen)[1].matches(Regex("(USD )?5.00 off \\| 2026.01.01-2026.12.31")))
        assertEquals("50.0% off | $permanent", rows(screen)[2])
    }

    @Test
    fun noCouponsShowsTheEmptyViewAndAFailedLoadTheErrorViewWithRetry() {
        val member = Backend.login("coupon-empty")
        val screen = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        assertTrue(waitFor { shown(screen.window.decorView, screen.getString(R.string.loading_empty)) != null })

        Backend.server.coupons.redeem(member, "HALFOFF")
        // Port 1 on loopback has nothing listening, so the list load fails and the error view
        // shows.
        val url = System.getProperty("backend.url")
        System.setProperty("backend.url", "http://127.0.0.1:1")
        val failed = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        val errorShown = waitFor { shown(failed.window.decorView, failed.getString(R.string.loading_error)) != null }
        // The url is restored before asserting, so a failed wait can't leave the broken url behind
        // for later tests.
        System.setProperty("backend.url", url)
        assertTrue(errorShown)
        // Retry runs against the restored url and finds the HALFOFF coupon redeemed above.
        shown(failed.window.decorView, "Retry")!!.performClick()
        assertTrue(waitFor { rows(failed).size == 1 && failed.findViewById<View>(R.id.coupon_recyclerview).isShown })
    }

    @Test
    fun redeemingACodeClosesTheScreenAndMyCouponsShowsTheNewOne() {
        Backend.login("coupon-redeem")
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        assertTrue(waitFor { shown(coupons.window.decorView, coupons.getString(R.string.loading_empty)) != null })
        shadowOf(coupons).clickMenuItem(R.id.action_coupon_ins)
        // The code screen is built from the intent that the menu click started.
        val add = Robolectric.buildActivity(AddCouponActivity::class.java, shadowOf(coupons).nextStartedActivity).setup().get()
        val input = add.findViewById<EditText>(R.id.editTextInputCode)
        // The button is disabled at four characters and enabled at five, so the length threshold
        // lies between them.
        input.setText("SAVE")
        assertFalse(add.findViewById<Button>(R.id.buttonAddCode).isEnabled)
        input.setText("SAVE5")
        assertTrue(add.findViewById<Button>(R.id.buttonAddCode).isEnabled)
        redeem(add, "SAVE5NOW")
        // After redeeming, the code screen closes and the coupon list behind it reloads to show
        // the new coupon.
        assertTrue(waitFor { add.isFinishing })
        assertTrue(waitFor { rows(coupons).size == 1 })
        assertTrue(rows(coupons)[0].endsWith("2026.01.01-2026.12.31"))
    }

    @Test
    fun anUnknownOrAlreadyUsedCodeToastsItsMessageAndStays() {
        val member = Backend.login("coupon-errors")
        Backend.server.coupons.redeem(member, "FREE30MIN")
        val add = Robolectric.buildActivity(AddCouponActivity::class.java).setup().get()
        redeem(add, "NOSUCHCODE")
        // An unknown code gets the invalid toast. A code this member already redeemed gets the
        // used toast, and the screen stays open for another try.
        assertTrue(waitFor { lastToast() == add.getString(R.string.err_promo_code_invalid) })
        redeem(add, "FREE30MIN")
        assertTrue(waitFor { lastToast() == add.getString(R.string.err_promo_code_used) })
        assertFalse(add.isFinishing)
    }
}
