// Stands in for Google Maps' model classes (play-services-maps: LatLng, CameraPosition, MarkerOptions, Marker,
// BitmapDescriptor(Factory), MapStyleOptions): plain values the stand-in map keeps.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Bitmap

/**
 * LatLng keeps any numbers as given here, so LatLng(100.0, 200.0) stays as is, whereas the Maps
 * LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

data class CameraPosition(val target: LatLng, val zoom: Float)

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MapStyleOptions(val json: String) {
    companion object {
        /** Throws Resources.NotFoundException when there is no such raw resource. */
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var zIndex = 0f
    internal var title: String? = null
    internal var icon: BitmapDescriptor? = null
    internal var draggable = false
    internal var anchor = 0.5f to 1f

    fun position(latLng: LatLng) = apply { position = latLng }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun draggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun anchor(u: Float, v: Float) = apply { anchor = u to v }
}

class Marker internal constructor(val options: MarkerOptions) {
    val position get() = options.position
    var tag: Any? = null

    fun setIcon(icon: BitmapDescriptor?) {
        options.icon = icon
    }
}
