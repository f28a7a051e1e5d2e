package com.dalnezo.app.components.order

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.station.StationListActivity
import com.dalnezo.app.opened
import com.dalnezo.app.service.MyFirebaseMessagingService
import com.dalnezo.app.shown
import com.dalnezo.app.shownToasts
import com.dalnezo.app.waitFor
import com.dalnezo.app.widgets.BottomRentalStatusView
import com.google.android.material.navigation.NavigationView
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.RentRoutes
import stubserver.StandInServer
import stubserver.StationRoutes

/** The ongoing-rental bar on the home screen, the return notice, rental history and the order detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RentalTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun restock() {
        // Building StationRoutes on the server again restores its station routes and data after
        // each test, since the tests here borrow and return at RFS04 on the server the other tests
        // share.
        StationRoutes(Backend.server)
    }

    /** A member renting at Rockefeller Shop (balance mode) for [minutes] so far. */
    private fun renting(minutes: Long): Pair<StandInServer.Member, String> {
        // System.nanoTime makes each key, and so each member, distinct, so orders from one test
        // never turn up in another's history.
        val member = Backend.login("rent-${System.nanoTime()}")
        // A balance of 10.0 puts the member in balance mode before borrowing.
        member.info["amount"] = 10.0
        val order = RentRoutes.borrow(member, "RFS04", null)
        // rent_at is in epoch seconds: renting(65) stores now minus 3900, so the app sees 65
        // minutes already elapsed and its chronometer starts at 1:05.
        order["rent_at"] = (System.currentTimeMillis() / 1000 - minutes * 60).toString()
        return member to order["rent_no"] as String
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every message due by
     * then.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Counts every recorded call to the borrow-status endpoint so far; the tests compare this
     * count before and after idling.
     */
    private fun statusCalls() = Backend.server.calls.count { it.path == "/app/rent/queryBorrowStatus" }

    /**
     * An empty rentNo is passed here to check that no detail request goes out.
     */
    private fun detail(rentNo: String?) =
        Robolectric.buildActivity(OrderDetailActivity::class.java, OrderDetailActivity.getIntent(app, rentNo)).setup().get()

    @Test
    fun theBarShowsTheRunningTimeEstimatedCostAndBatteryAndOpensReturnAndDetail() {
        val (_, rentNo) = renting(65)
        // Posted before the home screen starts, so it is already there when the bar appears; level
        // 57 over scale 100 must read as 57%.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = home.findViewById<BottomRentalStatusView>(R.id.bottom_rental_status)
        // USD 4.00 for 65 minutes matches two started 60-minute periods at the USD 2.00 rate the
        // detail test expects.
        assertTrue(waitFor { bar.visibility == View.VISIBLE && bar.tvEstimatedCost!!.text == "USD 4.00" })
        // Only the hours and minutes are fixed, because the seconds keep running.
        assertTrue(bar.chronometer!!.text.startsWith("1:05:"))
        assertEquals("57%", bar.tvBatteryLevel!!.text)
        // The return button opens the station list in return mode, and tapping the bar itself
        // opens the order by its rent_no.
        val returning = opened { bar.findViewById<View>(R.id.button_return).performClick() }
        assertEquals(StationListActivity.LIST_TYPE_RETURN, returning.getStringExtra(StationListActivity.LIST_TYPE))
        assertEquals(rentNo, opened { bar.performClick() }.getStringExtra("rent_no"))
    }

    @Test
    fun theStatusIsPolledEachMinuteAndAReturnEndsTheBarAndOpensTheOrder() {
        val (_, rentNo) = renting(0)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = home.findViewById<View>(R.id.bottom_rental_status)
        assertTrue(waitFor { bar.visibility == View.VISIBLE })
        // The snapshot is taken once the bar is up, so the first status query is left out and one
        // minute of looper time must add exactly one poll.
        val calls = statusCalls()
        idle(60)
        assertTrue(waitFor { statusCalls() == calls + 1 })

        // The order is returned on the server only, so the app learns of it from its next poll.
        // That poll opens the order detail, hides the bar and saves the rent_no as sp_last_oid.
        RentRoutes.giveBack(rentNo, "RFS04")
        val opened = opened { idle(60) }
        assertEquals(OrderDetailActivity::class.java.name to rentNo, opened.component!!.className to opened.getStringExtra("rent_no"))
        assertEquals(View.GONE, bar.visibility)
        assertEquals(rentNo, SPUtils.getInstance().getString("sp_last_oid"))
    }

    @Test
    fun aPushWithTheRentNoEndsTheBarAndOpensTheOrder() {
        val (_, rentNo) = renting(0)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = home.findViewById<View>(R.id.bottom_rental_status)
        assertTrue(waitFor { bar.visibility == View.VISIBLE })
        // Returned first so that the push, which carries only the rent_no, finds the order
        // finished; no looper time passes, so the bar must end from the push alone.
        RentRoutes.giveBack(rentNo, "RFS04")
        val opened = opened {
            val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("rent_no", rentNo)
            Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        }
        assertEquals(rentNo, opened.getStringExtra("rent_no"))
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun historyPagesTheOrdersAndARowOpensItsDetail() {
        val (member, _) = renting(0)
        // Each round returns the newest order and borrows again, so ten rounds leave eleven
        // orders: one ongoing at index 0 and ten returned.
        repeat(10) {
            RentRoutes.giveBack(RentRoutes.orders(member)[0]["rent_no"] as String, "RFS04")
            RentRoutes.borrow(member, "RFS04", null)
        }
        // Status 3 on the second order is what the history must show as Cancel.
        RentRoutes.orders(member)[1]["status"] = "3"
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        // The drawer item starts the history screen, and its intent is then built into the
        // activity by hand.
        val intent = opened { home.onNavigationItemSelected(menu.findItem(R.id.nav_rent_history)) }
        val history = Robolectric.buildActivity(RentalHistoryActivity::class.java, intent).setup().get()
        // The first page holds 10 of the 11 orders, which leaves one for load-more.
        assertTrue(waitFor { history.rentalHistoryAdapter.data.size == 10 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val rows = history.binding.recyclerView
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()
        // Each attempt idles 100 ms first, so toasts and the refresh layout's state can move on
        // between checks.
        fun settled(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }
        // Only the ongoing order at row 0 offers to find a return station.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.tv_find_return_station).visibility)
        assertEquals(listOf("Cancel", "Finished"), listOf(text(1, R.id.tv_order_status), text(2, R.id.tv_order_status)))
        val back = RentRoutes.orders(member)[2]["back_at"] as String
        // The end time is the order's back_at seconds formatted to the minute in local time, shown
        // next to the return station's name.
        assertEquals("Rockefeller Shop" to SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(back.toLong() * 1000)),
            text(2, R.id.tv_order_return_to) to text(2, R.id.tv_order_end_time))
        assertEquals(RentRoutes.orders(member)[2]["rent_no"], opened { row(2).performClick() }.getStringExtra("rent_no"))

        // A failed page 2 keeps the list and ends its load-more; the next one asks for page 2 again.
        Backend.server.route("/app/rent/getRentList") { throw StandInServer.Failure(500, "Orders are being updated") }
        history.binding.smartRefreshLayout.autoLoadMore()
        assertTrue(settled { "Orders are being updated" in shownToasts() })
        // Rebuilding RentRoutes restores the order list for the retry.
        RentRoutes(Backend.server)
        // No full-page error view appears, so the ten loaded rows stay.
        assertEquals(null, history.shown(history.getString(R.string.loading_error)))
        assertTrue(settled { history.binding.smartRefreshLayout.state == RefreshState.None })
        history.binding.smartRefreshLayout.autoLoadMore()
        // The retry asks for page 2, which adds the one remaining order and brings the list to 11.
        assertTrue(settled { history.rentalHistoryAdapter.data.size == 11 })
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyView() {
        // A fresh member with no orders.
        Backend.login("rent-none")
        val history = Robolectric.buildActivity(RentalHistoryActivity::class.java).setup().get()
        assertTrue(waitFor { history.shown(history.getString(R.string.loading_empty)) != null })
    }

    @Test
    fun aFinishedOrderShowsItsPlacesPriceRulesAndReceipt() {
        val (_, rentNo) = renting(65)
        RentRoutes.giveBack(rentNo, "RFS04")
        val screen = detail(rentNo)
        assertTrue(waitFor { screen.binding.tabLayout.tabCount > 0 })
        // A finished order shows the end view instead of the ongoing one.
        assertEquals(View.VISIBLE to View.GONE, screen.binding.endView.visibility to screen.binding.ongoingView.visibility)
        for (text in listOf(rentNo, "Rockefeller Shop", "USD 2.00 per 60 minutes", "First 10 minutes free", "Starting price: USD 1.00")) {
            // The expected text doubles as the failure message, so a missing line names itself.
            assertNotNull(text, screen.shown(text))
        }
        val tabs = screen.binding.tabLayout
        assertEquals(listOf("Question", "Receipt"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Half a second lets the receipt fragment attach, after which it is the last fragment
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val receipt = screen.supportFragmentManager.fragments.last().requireView()
        // A total of 4.00 with no discount and no tax leaves 4.00 counted.
        assertEquals(listOf("USD 4.00", "USD 0.00", "USD 0.00", "USD 4.00"), listOf(R.id.tv_receipt_total_fee, R.id.tv_receipt_discount,
            R.id.tv_tax, R.id.tv_receipt_count).map { receipt.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun anOngoingOrderHasNoReceiptAndFindsAReturnStationAndNoRentNoSendsNothing() {
        val (_, rentNo) = renting(0)
        val screen = detail(rentNo)
        assertTrue(waitFor { screen.binding.tabLayout.tabCount > 0 })
        assertEquals(View.VISIBLE to View.GONE, screen.binding.ongoingView.visibility to screen.binding.endView.visibility)
        // While renting there is only one tab, with no receipt.
        assertEquals(1, screen.binding.tabLayout.tabCount)
        val returning = opened { screen.findViewById<View>(R.id.tv_find_return_station).performClick() }
        assertEquals(StationListActivity.LIST_TYPE_RETURN, returning.getStringExtra(StationListActivity.LIST_TYPE))

        // Calls made before the empty-rent_no screen are skipped, so only later ones are checked.
        val calls = Backend.server.calls.size
        detail("")
        // A condition that never holds makes waitFor wait out its full limit of 500, which gives
        // any request time to be sent.
        waitFor(500) { false }
        assertTrue(Backend.server.calls.drop(calls).none { it.path == "/app/rent/getRentDetail" })
    }
}
