// Stands in for Google Maps (play-services-maps: SupportMapFragment, GoogleMap, CameraUpdateFactory), which
// draws nothing without Google Play services: a map that keeps the markers and camera it is given and calls
// its listeners back as the map would.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONArray

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/** Hands its map to getMapAsync callers once its view exists. */
class SupportMapFragment : Fragment() {
    private val map = GoogleMap()
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        waiting.forEach { it.onMapReady(map) }
        waiting.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view == null) waiting += callback else callback.onMapReady(map)
    }
}

class UiSettings {
    var isIndoorLevelPickerEnabled = true
    var isMyLocationButtonEnabled = true
}

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }
    fun zoomTo(zoom: Float) = CameraUpdate { it.copy(zoom = zoom) }
}

class GoogleMap {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val shown = mutableListOf<Marker>()
    private var markerClickListener: OnMarkerClickListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    /** The markers on the map, oldest first. */
    val markers: List<Marker> get() = shown
    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    var mapStyle: MapStyleOptions? = null
        private set
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    /** The map loads as soon as the main thread is free. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback) {
        handler.post { callback.onMapLoaded() }
    }

    /** False when the style is not a JSON array, as the map rejects it. */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return style == null || runCatching { JSONArray(style.json) }.isSuccess
    }

    fun addMarker(options: MarkerOptions) = Marker(options).also { shown += it }

    fun clear() = shown.clear()

    /** The camera settles at once; the idle listener hears of it when the main thread is free. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition)
        handler.post { cameraIdleListener?.onCameraIdle() }
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    /** A tap on [marker], for tests and runs: answers what the marker click listener answers. */
    fun click(marker: Marker) = markerClickListener?.onMarkerClick(marker) ?: false
}
