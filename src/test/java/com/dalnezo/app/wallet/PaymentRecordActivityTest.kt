/*
 * Checks the payment record list: how each row shows a charge or a refund with its signed amount,
 * and paging ten records at a time with load-more and refresh.
 */
package com.dalnezo.app.wallet

import com.dalnezo.app.R
import com.dalnezo.app.components.payment.PaymentRecordActivity
import com.dalnezo.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.WalletRoutes

@RunWith(RobolectricTestRunner::class)
class PaymentRecordActivityTest {
    @Test
    fun showsChargesAndRefundsTenAPageWithLoadMoreAndRefresh() {
        val member = memberWithCards()
        // There are twelve records. T0 is a refund (type 1) of 5.00, and T1 to T11 are charges
        // (type 0) of 10.00.
        WalletRoutes.records(member) += (0..11).map { n ->
            WalletRoutes.Record().apply {
                out_trade_no = "T$n"
                created_at = "2024-01-01 10:00"
                total_fee = if (n == 0) "5.00" else "10.00"
                type = if (n == 0) 1 else 0
            }
        }
        val screen = Robolectric.buildActivity(PaymentRecordActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        // The test waits for row 1 as well as the count, so the rows are laid out before their
        // texts are read.
        assertTrue(waitFor { list.adapter?.itemCount == 10 && list.findViewHolderForAdapterPosition(1) != null })
        // A refund shows a minus sign and a charge a plus sign, so T0 reads -$5.00 and T1 reads
        // +$10.00.
        assertEquals(listOf("T0", "2024-01-01 10:00", screen.getString(R.string.str_refund), "-$5.00"), texts(row(list, 0)))
        assertEquals(listOf("T1", "2024-01-01 10:00", screen.getString(R.string.str_charge), "+$10.00"), texts(row(list, 1)))
        // Load-more fetches the remaining 2 records, for 12 in all. Refresh starts again from the
        // first page of 10.
        screen.onLoadMore(screen.binding.smartLayout)
        assertTrue(waitFor { list.adapter?.itemCount == 12 })
        screen.onRefresh(screen.binding.smartLayout)
        assertTrue(waitFor { list.adapter?.itemCount == 10 })
    }
}
