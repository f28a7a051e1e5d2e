/*
 * Drives the home map screen under Robolectric with native graphics, so marker bitmaps can be
 * compared pixel by pixel. openHome logs in, grants location and notification permissions, and
 * sets a GPS fix. It then builds MainActivity, captures the GoogleMap from the map fragment, and
 * idles past the camera-idle debounce. Finally it clears the started activities, so
 * nextStartedActivity only sees what a test's own clicks start. Tests read markers (tagged with
 * their Station), the camera, the station card and toasts. Tests that change the station routes
 * rebuild them with StationRoutes(Backend.server) in a finally block.
 */
package com.dalnezo.app.components

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.Utils
import com.dalnezo.app.Backend
import com.dalnezo.app.R
import com.dalnezo.app.components.station.StationDetailsActivity
import com.dalnezo.app.components.station.StationListActivity
import com.dalnezo.app.model.LocationGps
import com.dalnezo.app.model.Station
import com.dalnezo.app.nextStartedActivity
import com.dalnezo.app.shownToasts
import com.dalnezo.app.utils.GoogleMapUtils
import com.dalnezo.app.waitFor
import com.dalnezo.app.widgets.NavigationHeaderView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import com.hjq.permissions.Permission
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StandInServer
import stubserver.StationRoutes

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Set by the getMapAsync callback during openHome. Reading it before openHome has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var map: GoogleMap

    /** Puts the device at (lat, lng), as its location provider reports it. */
    private fun locateAt(lat: Double, lng: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }
        // The shadow LocationManager hands this fix out as the GPS provider's last known location.
        // A second call replaces it, which the locate-button check relies on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /** Opens the home screen logged in with location granted at Times Square, and lets the map settle. */
    private fun openHome(): MainActivity {
        Backend.login("+12125550100")
        // Initialises the utilcode library with the application before CacheDiskUtils is read in
        // the tests.
        Utils.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Permission.POST_NOTIFICATIONS)
        locateAt(40.7580, -73.9855)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_google_map) as SupportMapFragment).getMapAsync { map = it }
        // The map callback and the first camera moves run while the main looper idles here.
        settle()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return activity
    }

    /** Runs past the map's 1.5 s camera-idle debounce. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))

    /**
     * first throws if no marker has that name. The cast assumes every marker is tagged with a
     * Station.
     */
    private fun marker(name: String) = map.markers.first { (it.tag as Station).outlets_name == name }

    @Test
    fun homeCentresOnTheUserAndMarksTheStationsNearby() {
        val activity = openHome()
        for (id in listOf(R.id.main_iv_menu, R.id.main_tv_near_by_station, R.id.main_iv_search, R.id.imageButton,
                R.id.main_tv_scan, R.id.main_iv_help, R.id.main_iv_locate)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        assertTrue(activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0) is NavigationHeaderView)
        assertEquals("Search nearby DalneZo shops", activity.findViewById<TextView>(R.id.main_tv_near_by_station).hint)
        // The station list answers with five stations, so five markers are expected once loading
        // ends.
        assertTrue(waitFor { map.markers.size == 5 })
        // The camera centres exactly on the fix at zoom 15, and the fix is also cached on disk
        // under "location".
        assertEquals(LatLng(40.7580, -73.9855), map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
        assertEquals(40.7580, (CacheDiskUtils.getInstance().getSerializable("location") as LocationGps).latitude, 0.0)
        // Online and offline markers get different bitmaps. Each station's marker must match its
        // own status.
        val online = GoogleMapUtils.getMarkerBitmap(activity, true)
        val offline = GoogleMapUtils.getMarkerBitmap(activity, false)
        assertTrue(online.sameAs(marker("Times Square Cafe").options.icon!!.bitmap))
        assertTrue(offline.sameAs(marker("Grand Central Market").options.icon!!.bitmap))
        assertFalse(online.sameAs(offline))

        // Moving the fix and tapping locate re-centres the camera on the new position after the
        // debounce.
        locateAt(40.7506, -73.9935)
        activity.findViewById<View>(R.id.main_iv_locate).performClick()
        settle()
        assertEquals(LatLng(40.7506, -73.9935), map.cameraPosition.target)
    }

    @Test
    fun anOnlineStationsIconUrlGivesItsMarkerTheDownloadedIcon() {
        // The icon is a 30×43 solid red PNG. A red pixel at (5, 5) can only come from the
        // downloaded image, not from the built-in marker.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(30, 43, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val icons = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        icons.createContext("/icon.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
        icons.start()
        try {
            Backend.start()
            StationRoutes.stations.first { it["outlets_name"].asString == "Times Square Cafe" }
                .addProperty("icon_url", "http://127.0.0.1:${icons.address.port}/icon.png")
            openHome()
            assertTrue(waitFor { map.markers.size == 5 && marker("Times Square Cafe").options.icon!!.bitmap.getPixel(5, 5) == Color.RED })
        } finally {
            icons.stop(0)
            // Rebuilding the routes drops the icon_url so that later tests see the stock station
            // list.
            StationRoutes(Backend.server)
        }
    }

    @Test
    fun searchBarAndReturnButtonOpenTheStationListOnTheirTabs() {
        val activity = openHome()
        activity.findViewById<View>(R.id.main_tv_near_by_station).performClick()
        // The search bar and the search icon both open the rent tab. The return button opens the
        // return tab.
        assertEquals(StationListActivity.LIST_TYPE_RENT, nextStartedActivity()!!.getStringExtra(StationListActivity.LIST_TYPE))
        activity.findViewById<View>(R.id.main_iv_search).performClick()
        assertEquals(StationListActivity.LIST_TYPE_RENT, nextStartedActivity()!!.getStringExtra(StationListActivity.LIST_TYPE))
        activity.findViewById<View>(R.id.button_return).performClick()
        assertEquals(StationListActivity.LIST_TYPE_RETURN, nextStartedActivity()!!.getStringExtra(StationListActivity.LIST_TYPE))
    }

    @Test
    fun stationsErrorToastsItsMessage() {
        // A 500 failure carrying a message must reach the user as a toast, and leave the map
        // without markers.
        Backend.start().route("/app/rent/getNearCabinetList") { throw StandInServer.Failure(500, "Stations are being updated") }
        try {
            openHome()
            assertTrue(waitFor { "Stations are being updated" in shownToasts() })
            assertTrue(map.markers.isEmpty())
        } finally {
            StationRoutes(Backend.server)
        }
    }

    @Test
    fun tappingAMarkerShowsTheStationCardThatOpensItsDetails() {
        val activity = openHome()
        assertTrue(waitFor { map.markers.size == 5 })
        val card = activity.findViewById<View>(R.id.main_station_card_view)
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()

        // map.click returns true when the marker click is handled, here by showing the card.
        assertTrue(map.click(marker("Times Square Cafe")))
        assertEquals(View.VISIBLE, card.visibility)
        // The name carries the address in parentheses. The distance is measured from the fix set
        // in openHome.
        assertEquals("Times Square Cafe(1560 Broadway)", text(R.id.card_station_tv_name))
        assertEquals("100 m", text(R.id.card_station_tv_distance))
        assertEquals("4", text(R.id.card_station_tv_available_number))
        assertEquals("2", text(R.id.card_station_tv_unavailable_number))
        assertEquals("08:00-22:00", text(R.id.card_station_tv_business_time))
        assertEquals("Open", text(R.id.card_station_tv_status))

        card.performClick()
        val details = nextStartedActivity()!!
        assertEquals(StationDetailsActivity::class.java.name, details.component!!.className)
        // The details screen receives the tapped marker's Station, compared by equality.
        assertEquals(marker("Times Square Cafe").tag, details.getParcelableExtra<Station>("com.dalnezo.extra_station"))

        map.click(marker("Grand Central Market"))
        assertEquals("Closed", text(R.id.card_station_tv_status))
        settle()
        // A touch down at (10, 10), outside the card, hides it again.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun backOnceWarnsAndTwiceWithinOneAndAHalfSecondsLeaves() {
        val activity = openHome()
        // The first back press only warns. After settle has run 1.6 s, past the 1.5 s window, the
        // next press only warns again. The press right after that one leaves.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.hint_key_back_quit), shownToasts().last())
        assertFalse(activity.isFinishing)
        settle()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
