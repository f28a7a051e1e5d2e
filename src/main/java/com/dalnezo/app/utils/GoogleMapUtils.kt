/*
 * Connects a GoogleMap to the station list and the device location. The init observer watches the
 * stations LiveData of StationsViewModel and, on each non-empty list, clears the map and adds one
 * marker per station. Online stations are drawn above offline ones and may get a remotely loaded
 * icon. After the map loads, initMapUX triggers locateUserCoordinate, whose last-known fix
 * recenters the camera. Each camera idle event then updates cameraLocation in place and, after a
 * 1500 ms debounce, asks the view model for nearby stations, whose reply comes back through the
 * same observer.
 */
package com.dalnezo.app.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.CacheDiskUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalnezo.app.R
import com.dalnezo.app.event.LocationEvent
import com.dalnezo.app.model.LocationGps
import com.dalnezo.app.viewmodel.StationsViewModel
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationTokenSource
import org.greenrobot.eventbus.EventBus

/**
 * initMapUX configures the map passed to it, while the observer and camera code use the googleMap
 * property; callback runs just before each station request.
 */
class GoogleMapUtils(
    val activity: AppCompatActivity,
    var googleMap: GoogleMap,
    val fusedLocationProviderClient: FusedLocationProviderClient,
    val callback: (() -> Unit)? = null
) : GoogleMap.OnCameraIdleListener {

    companion object {
        /**
         * Milliseconds, used both as the debounce window in onCameraIdle and as the delay before a
         * scheduled station reload.
         */
        private const val MIN_CLICK_INTERVAL = 1500
        const val TAG = "GoogleMapUtils"

        fun moveCamera(googleMap: GoogleMap?, location: LocationGps) {
            if (googleMap == null) return
            // Removes every marker and overlay before moving, so drawn stations disappear until
            // the next list is drawn.
            googleMap.clear()

            LatLng(location.latitude, location.longitude)
                .apply {
                    // Jumps without animation to the point, then animates the zoom to level 15, so
                    // position and zoom are applied in two steps.
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                latitude,
                                longitude
                            )
                        )
                    )
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(15f))
                }
        }

        /**
         * Both ll and bitmap must be non-null, or the !! operators throw NullPointerException.
         * Online markers get zIndex 1 so they draw above offline ones (0) where they overlap. The
         * anchor puts the point 40% across and 90% down the icon on the coordinate.
         */
        fun getMarkerOption(ll: LatLng?, bitmap: Bitmap?, online: Boolean): MarkerOptions {
            return MarkerOptions()
                .position(ll!!)
                .zIndex(if (online) 1f else 0f)
                .title("")
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap!!))
                .draggable(false)
                .anchor(0.4f, 0.9f)
        }

        fun getMarkerBitmap(context: Context, online: Boolean): Bitmap {
            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                if (online) {
                    R.drawable.ic_station
                } else {
                    R.drawable.ic_station_offline
                }
            )

            // getDimension returns pixels for the current density as a float, and toInt truncates,
            // so 42.75 becomes 42.
            val displayWidth = context.resources.getDimension(R.dimen.marker_width).toInt()
            val displayHeight = context.resources.getDimension(R.dimen.marker_height).toInt()

            return zoomBitmap(bitmap, displayWidth, displayHeight)
        }

        fun zoomBitmap(bitmap: Bitmap, w: Int, h: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            // Each axis is scaled on its own, so the aspect ratio changes unless w/h matches the
            // source: a 60x80 image with w=30 and h=43 gets factors 0.5 and 0.5375, giving 30x43.
            // The filter flag true smooths the result.
            val scaleWidth = w.toFloat() / width
            val scaleHeight = h.toFloat() / height
            matrix.postScale(scaleWidth, scaleHeight)
            return Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, true
            )
        }

        fun startGoogle(context: Context, latitude: String?, longitude: String?) {
            // Does nothing unless both coordinates are present; they are put into the URI as
            // given.
            if (latitude == null || longitude == null) return
            try {
                // google.navigation starts turn-by-turn navigation to the coordinates, and mode=w
                // requests walking directions.
                val gmmIntentUri = Uri.parse("google.navigation:q=${latitude},${longitude}&mode=w")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Limiting the intent to this package makes it fail when Google Maps is missing,
                // instead of offering another app.
                mapIntent.setPackage("com.google.android.apps.maps")
                context.startActivity(mapIntent)
            } catch (e: Exception) {
                // Any exception from starting navigation, such as no activity handling the intent,
                // falls back to the Play Store page of Google Maps.
                val marketUri = Uri.parse("market://details?id=com.google.android.apps.maps")
                val intent = Intent(Intent.ACTION_VIEW, marketUri)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Scoped to the activity, so every component getting StationsViewModel from the same activity
     * shares it and its LiveData.
     */
    var stationsViewModel: StationsViewModel =
        ViewModelProvider(activity)[StationsViewModel::class.java]


    init {
        // observe ties delivery to the activity lifecycle: updates arrive on the main thread only
        // while the activity is at least started.
        stationsViewModel.stationsLiveData.observe(activity) { stations ->
            googleMap?.run {
                // A null or empty list returns early and leaves the current markers on the map.
                if (stations.isNullOrEmpty()) return@run

                clear()
                // The two scaled icons are built once per update and shared by all markers in that
                // state.
                val onlineMarkerBitmap = getMarkerBitmap(activity, true)
                val offlineMarkerBitmap = getMarkerBitmap(activity, false)

                for (station in stations) {
                    var marker: Marker? = null
                    station.icon_url?.let {
                        // Only online stations whose icon URL starts with http (which covers
                        // https) fetch a custom icon; offline stations keep the offline drawable.
                        if (it.startsWith("http") && station.online_status == "1") {
                            // Returning true from both callbacks means no target gets the bitmap.
                            // On success it replaces the online icon of this station's marker, on
                            // the main thread once the marker is added; on failure the marker keeps
                            // its icon.
                            Glide.with(activity)
                                .asBitmap()
                                .override(30.getDp(), 43.getDp())
                                .load(it)
                                .listener(object : RequestListener<Bitmap> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Bitmap>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return true
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap?,
                                        model: Any?,
                                        target: Target<Bitmap>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        resource?.let { icon ->
                                            Handler(activity.mainLooper).post { marker?.setIcon(BitmapDescriptorFactory.fromBitmap(icon)) }
                                        }
                                        return true
                                    }
                                }).submit()
                        }
                    }

                    val ll = LatLng(
                        NumberUtils.toDouble(station.lat),
                        NumberUtils.toDouble(station.lng)
                    )
                    // addMarker may return null, and then both the tag below and a later Glide
                    // icon update are skipped.
                    marker = addMarker(
                        getMarkerOption(
                            ll,
                            if (station.online_status == "1") onlineMarkerBitmap else offlineMarkerBitmap,
                            station.online_status == "1"
                        )
                    )
                    // Stores the station on the marker as its tag, so code that holds a Marker can
                    // read which station it shows.
                    marker?.tag = station

                }
            }
        }
    }


    /**
     * Wall-clock time of the previous camera idle event, compared against MIN_CLICK_INTERVAL.
     */
    var lastClickTime: Long = 0
    var userLocation: LocationGps = LocationGps()
    /**
     * Mutated in place by onCameraIdle and replaced by whenLocationUpdated; cameraIdleTask reads
     * the property when it runs, so it gets the current object.
     */
    var cameraLocation: LocationGps = LocationGps()
    /**
     * Posts to the main thread, so scheduling and cancelling the reload go through one queue.
     */
    var mapIdleHandler = Handler(activity.mainLooper)
    var cameraIdleTask = Runnable {
        loadNearbyStations(cameraLocation)
    }


    fun initMapUX(googleMap: GoogleMap) {
        initMapStyle(googleMap)
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        // Makes onCameraIdle run after each camera movement, including moves made by moveCamera.
        googleMap.setOnCameraIdleListener(this)
        // The location lookup waits until the map has finished loading.
        googleMap.setOnMapLoadedCallback {
            locateUserCoordinate(activity)
        }

        // Enabling the my-location layer without fine or coarse permission throws
        // SecurityException, so the method stops here when neither is granted.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return

        googleMap.isMyLocationEnabled = true
    }

    private fun initMapStyle(googleMap: GoogleMap) {
        try {
            val success = googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    activity, R.raw.style
                )
            )

            // setMapStyle returns false when the style JSON cannot be parsed, and
            // loadRawResourceStyle throws if the resource is missing. Both cases are only logged
            // and leave the default style.
            if (!success) {
                Log.e("MainActivity", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("MainActivity", "Can't find style. Error: ", e)
        }
    }

    fun locateUserCoordinate(context: Context?) {
        PermissionUtil.requestLocationPermission(activity) {

            // The permission test is repeated inside the block before any location call. It
            // returns without a location when neither permission is granted, and context must be
            // non-null or the !! throws.
            if (ActivityCompat.checkSelfPermission(
                    context!!,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@requestLocationPermission
            }

            // The last known fix can be absent, for example when no recent fix exists, so a null
            // or failed result takes the fresh-fix path below.
            fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    Log.d(TAG, "lat:${task.result.latitude} lng:${task.result.longitude}")
                    val location = LocationGps(task.result.latitude, task.result.longitude)
                    EventBus.getDefault().post(LocationEvent(location))
                    // Only this path stores the location and recenters the camera; the fresh fix
                    // below is only posted as a LocationEvent.
                    whenLocationUpdated(location)
                } else {
                    Log.e(TAG, "获取用户最近位置信息失败")
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@addOnCompleteListener
                    }

                    // The default request asks the provider for a fresh fix, with a new token
                    // source created for each attempt.
                    val currentLocationRequest = CurrentLocationRequest.Builder().build()
                    val cancellationTokenSource = CancellationTokenSource()
                    fusedLocationProviderClient.getCurrentLocation(
                        currentLocationRequest,
                        cancellationTokenSource.token
                    )
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful && task.result != null) {
                                Log.d(
                                    TAG,
                                    "lat:${task.result.latitude} lng:${task.result.longitude}"
                                )
                                val location =
                                    LocationGps(task.result.latitude, task.result.longitude)
                                EventBus.getDefault().post(LocationEvent(location))
                            } else {
                                Log.e(TAG, "获取用户当前位置信息失败")
                            }
                        }
                }
            }
        }
    }


    private fun whenLocationUpdated(locationGps: LocationGps) {
        cameraLocation = locationGps
        // Persists the location to disk under the key location.
        CacheDiskUtils.getInstance().put("location", cameraLocation)

        googleMap?.clear()
        // The camera move ends in onCameraIdle, which schedules the nearby-station load for this
        // position.
        moveCamera(googleMap, cameraLocation)
    }


    // Debounces station reloads: a pending reload is dropped if the camera settles again within the interval
    override fun onCameraIdle() {
        val currentTime = System.currentTimeMillis()
        // Example: idle events at t=0 and t=1000 ms are 1000 ms apart, under 1500. The reload
        // posted at t=0 (due at 1500) is removed, and a new one is due at 2500. A gap of 1500 ms
        // or more leaves the earlier task alone.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            mapIdleHandler.removeCallbacks(cameraIdleTask)
        }

        // The camera target is copied into cameraLocation now, so the delayed task uses the
        // position from the latest idle event.
        updateCoordinate(cameraLocation, googleMap?.cameraPosition?.target)

        mapIdleHandler.postDelayed(
            cameraIdleTask,
            MIN_CLICK_INTERVAL.toLong()
        )
        lastClickTime = currentTime
    }


    private fun updateCoordinate(locationGps: LocationGps, latLng: LatLng?) {
        // A null camera target leaves the stored location unchanged.
        if (latLng == null) return
        locationGps.setLatLng(latLng.latitude, latLng.longitude)
    }


    private fun loadNearbyStations(location: LocationGps?) {
        if (location == null) return

        // callback fires before every request. The result comes back through stationsLiveData,
        // which the init observer turns into markers.
        callback?.invoke()
        stationsViewModel.getStationList(location = location)
    }

}
