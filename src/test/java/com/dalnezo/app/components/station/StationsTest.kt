package com.dalnezo.app.components.station

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.MainActivity
import com.dalnezo.app.components.account.PhoneLoginActivity
import com.dalnezo.app.components.scan.QRCodeActivity
import com.dalnezo.app.components.station.StationListActivity.Companion.LIST_TYPE_RENT
import com.dalnezo.app.components.station.StationListActivity.Companion.LIST_TYPE_RETURN
import com.dalnezo.app.model.LocationGps
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.opened
import com.dalnezo.app.opens
import com.dalnezo.app.shownToasts
import com.dalnezo.app.waitFor
import com.dalnezo.app.wallet.views
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StandInServer
import stubserver.StationRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class StationsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logged in, with the location the map cached at Times Square. */
    @Before
    fun setUp() {
        Backend.login("+12125550200")
        Utils.init(app)
        // Row and detail distances are measured from this point, for example 100 m to Times Square
        // Cafe.
        CacheDiskUtils.getInstance().put("location", LocationGps(40.7580, -73.9855))
    }

    private fun open(type: String) =
        Robolectric.buildActivity(StationListActivity::class.java, StationListActivity.getIntent(app, type)).setup().get()

    /**
     * This is the current tab's fragment root, whose children are the LoadingLayout's states.
     */
    private fun StationListActivity.page() = fragmentList[binding.stationViewPager.currentItem].requireView() as ViewGroup

    /** The state the page's LoadingLayout shows: its content (the list), or a loading, empty or error view. */
    private fun StationListActivity.shown() = (0 until page().childCount).map(page()::getChildAt).single { it.visibility == View.VISIBLE }

    /** The rows on screen, once a frame has laid them out. */
    private fun StationListActivity.rows(): List<View> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val list = page().findViewById<RecyclerView>(R.id.station_list_recyclerview)
        return (0 until list.childCount).map(list::getChildAt)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun StationListActivity.names() = rows().map { it.text(R.id.station_tv_shop_name) }

    private fun StationListActivity.search(keyword: String) {
        editText.setText(keyword)
        // Sends the keyboard's search action, the same way the search key does.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Opens the details of the station named [name] from its row in the list of [type]. */
    private fun details(type: String, name: String): StationDetailsActivity {
        val list = open(type)
        assertTrue(waitFor { name in list.names() })
        // Rows and names share one order, so the index of the name picks its row.
        list.rows()[list.names().indexOf(name)].performClick()
        // nextStartedActivity returns the intent that the row click started.
        return Robolectric.buildActivity(StationDetailsActivity::class.java, nextStartedActivity()).setup().get()
    }

    @Test
    fun rentTabListsOnlineStationsWithPowerBanksNearestFirst() {
        val activity = open(LIST_TYPE_RENT)
        // Rent opens the first tab.
        assertEquals(0, activity.binding.stationTabLayout.selectedTabPosition)
        assertTrue(waitFor { activity.rows().size == 3 })
        assertEquals(listOf("Times Square Cafe(1560 Broadway)", "Rockefeller Shop(30 Rockefeller Plaza)",
            "Penn Station Hub(7th Ave & 32nd St)"), activity.names())
        val row = activity.rows()[2]
        // Penn Station Hub is the farthest at 1.1 km, with 2 in the valid count and 1 in the empty
        // count.
        assertEquals(listOf("1.1 km", "06:00-23:30", "Open", "2", "1"), listOf(R.id.station_tv_distance,
            R.id.station_tv_business_time, R.id.station_tv_shop_status, R.id.station_tv_valid_amount,
            R.id.station_tv_empty_amount).map { row.text(it) })
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun onAPhoneTheToolbarsSearchFieldAndTheListBothGetRoom() {
        val activity = open(LIST_TYPE_RENT)
        assertTrue(waitFor { activity.rows().isNotEmpty() })
        // At 360 by 740 dp, the search field must keep some width and the list page must take more
        // than half of the window's height.
        assertTrue(activity.editText.width > 0 && activity.page().height > activity.window.decorView.height / 2)
    }

    @Test
    fun searchSendsTheTrimmedKeywordOnceAndShowsEmptyWhenNothingMatches() {
        val activity = open(LIST_TYPE_RENT)
        assertTrue(waitFor { activity.rows().size == 3 })
        // The surrounding spaces are dropped, leaving rock, which matches only the Rockefeller
        // row.
        activity.search("  rock ")
        assertTrue(waitFor { activity.names() == listOf("Rockefeller Shop(30 Rockefeller Plaza)") })
        // Sent again, the same keyword would put the page back to loading until the answer came.
        activity.search("rock")
        // The list is still shown, not a loading view.
        assertTrue(activity.shown() is SmartRefreshLayout)
        activity.search("zzz")
        // When nothing matches, the empty text takes the place of the list.
        assertTrue(waitFor { (activity.shown() as? TextView)?.text == activity.getString(R.string.loading_empty) })
    }

    @Test
    fun aStationWithoutHoursShowsNoneInARecycledRow() {
        val activity = open(LIST_TYPE_RENT)
        assertTrue(waitFor { activity.rows().size == 3 })
        // Removing start from the Rockefeller station's data leaves it with no hours.
        val rockefeller = StationRoutes.stations.first { it["code"].asString == "RFS04" }
        rockefeller.remove("start")
        try {
            activity.search("rock")
            assertTrue(waitFor { activity.names() == listOf("Rockefeller Shop(30 Rockefeller Plaza)") })
            // The reused row shows an empty string instead of hours left over from a station it
            // showed before.
            assertEquals("", activity.rows()[0].text(R.id.station_tv_business_time))
        } finally {
            StationRoutes(Backend.server)
        }
    }

    @Test
    fun stationsErrorToastsItsMessageAndRetryReloads() {
        // Every station request fails with 500 and this message until the routes are rebuilt.
        Backend.server.route("/app/rent/getNearCabinetList") { throw StandInServer.Failure(500, "Stations are being updated") }
        val activity = try {
            open(LIST_TYPE_RENT).also { assertTrue(waitFor { "Stations are being updated" in shownToasts() }) }
        } finally {
            // The routes are restored before the retry, so the retry gets the three stations.
            StationRoutes(Backend.server)
        }
        // The error view shows, and its retry asks for the stations again.
        assertTrue(waitFor { views(activity.shown(), Button::class.java).isNotEmpty() })
        // single fails the test unless the error view holds exactly one button.
        views(activity.shown(), Button::class.java).single().performClick()
        assertTrue(waitFor { activity.rows().size == 3 })
    }

    @Test
    fun expiredSessionLogsOut() {
        // An expired token sends the member back to phone login, shows the invalid-session toast
        // and clears the saved token.
        SPUtils.getInstance().put("sp_token", "expired")
        open(LIST_TYPE_RENT)
        assertEquals(PhoneLoginActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        assertTrue(app.getString(R.string.err_login_session_invalid) in shownToasts())
        assertEquals("", SPUtils.getInstance().getString("sp_token"))
    }

    @Test
    fun returnTypeOpensTheReturnTabWithStationsThatHaveEmptySlots() {
        val activity = open(LIST_TYPE_RETURN)
        // Return opens the second tab, at index 1.
        assertTrue(waitFor { activity.binding.stationTabLayout.selectedTabPosition == 1 && activity.rows().size == 3 })
        assertEquals(listOf("Times Square Cafe(1560 Broadway)", "Bryant Park Kiosk(41 W 40th St)",
            "Penn Station Hub(7th Ave & 32nd St)"), activity.names())
        // These are the empty-slot counts for each row, in the same order as the names.
        assertEquals(listOf("2", "6", "1"), activity.rows().map { it.text(R.id.station_tv_empty_amount) })
    }

    @Test
    fun detailsShowTheStationAndDialOpenTheWebsiteAndGiveDirections() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val activity = details(LIST_TYPE_RENT, "Times Square Cafe(1560 Broadway)")
        // Times Square Cafe shows as 100 m from the cached point, with 4 and 2 in its valid and
        // invalid counts.
        assertEquals(listOf("Times Square Cafe", "1560 Broadway", "08:00-22:00", "Open", "100 m", "4", "2",
            "+12125550101", "timessquarecafe.example"), listOf(R.id.station_detail_name, R.id.station_detail_address,
            R.id.tv_station_detail_business_time, R.id.tv_station_detail_status, R.id.tv_station_detail_distance,
            R.id.tv_station_detail_valid_num, R.id.tv_station_detail_invalid_num, R.id.tv_station_detail_phone,
            R.id.tv_station_detail_net).map { activity.window.decorView.text(it) })

        activity.findViewById<View>(R.id.tv_station_detail_phone).performClick()
        val dial = nextStartedActivity()!!
        assertEquals(Intent.ACTION_DIAL to "tel:+12125550101", dial.action to dial.dataString)
        activity.findViewById<View>(R.id.tv_station_detail_net).performClick()
        assertEquals("https://timessquarecafe.example", nextStartedActivity()!!.dataString)
        activity.findViewById<View>(R.id.station_detail_go).performClick()
        val go = nextStartedActivity()!!
        // Walking directions (mode=w) to the station's coordinates, sent to the Google Maps
        // package.
        assertEquals("com.google.android.apps.maps" to "google.navigation:q=40.7590,-73.9845&mode=w", go.`package` to go.dataString)
    }

    @Test
    fun unlockOnTheDetailsClosesThemAndScansOnTheHomeScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The home screen exists first, since the scan must open there once the details close.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = details(LIST_TYPE_RENT, "Times Square Cafe(1560 Broadway)")
        val scan = opened { activity.findViewById<View>(R.id.station_detail_unlock).performClick() }
        assertTrue(activity.isFinishing)
        assertEquals(QRCodeActivity::class.java.name, scan.opens())
    }

    @Test
    fun detailsHideEmptyPhoneAndWebsiteRows() {
        // Bryant Park Kiosk is not among the three rent-list stations, so its details are opened
        // from the return list.
        val activity = details(LIST_TYPE_RETURN, "Bryant Park Kiosk(41 W 40th St)")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_station_detail_phone).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_station_detail_net).visibility)
    }
}
