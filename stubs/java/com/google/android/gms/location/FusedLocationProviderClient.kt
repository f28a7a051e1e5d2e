// Stands in for play-services-location (LocationServices, FusedLocationProviderClient, CurrentLocationRequest,
// Priority), which needs Google Play services: answers with the fix Android's LocationManager holds.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

object Priority {
    const val PRIORITY_BALANCED_POWER_ACCURACY = 102
}

class CurrentLocationRequest private constructor() {
    class Builder {
        fun build() = CurrentLocationRequest()
    }
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The newest fix held for the GPS or network provider; null when there is none. */
    val lastLocation: Task<Location>
        get() = Tasks.forResult<Location>(
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        )

    fun getCurrentLocation(priority: Int, token: CancellationToken) = lastLocation

    fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken) = lastLocation
}
