package com.dalnezo.app.model

import java.io.Serializable

/**
 * A coordinate, latitude first. Serializable because it is cached on disk under "location".
 */
class LocationGps(var latitude: Double = 0.0, var longitude: Double = 0.0) : Serializable {

    fun setLatLng(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng
    }
}
