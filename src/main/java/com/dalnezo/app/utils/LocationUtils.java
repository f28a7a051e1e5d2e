/*
 * Gets the device position through the fused location provider and publishes it on the default
 * EventBus as a LocationEvent. The cached last location is tried first. A fresh current location
 * is requested only when that task fails or returns null. If neither location permission is
 * granted, or both lookups fail, nothing is posted, so subscribers must cope with never getting an
 * event. Results arrive in task listeners, after this method has returned.
 */
package com.dalnezo.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.dalnezo.app.event.LocationEvent;
import com.dalnezo.app.model.LocationGps;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {

    public static final String TAG = "LocationUtils";

    public static void locateUserCoordinate(Context context) {
        // Either fine or coarse permission is enough. With coarse permission only, the reported
        // position can be less precise.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            // 获取用户最近位置信息
            locationProviderClient.getLastLocation().addOnCompleteListener(task -> {
                if (!task.isSuccessful() || task.getResult() == null) {
                    // 如果获取用户最近位置信息失败，则获取用户当前位置信息
                    Log.e(TAG, "获取用户最近位置信息失败");
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        // 获取当前位置前需要再次检测权限
                        locationProviderClient.getCurrentLocation(new CurrentLocationRequest.Builder().build(), new CancellationTokenSource().getToken())
                                .addOnCompleteListener(currentLocationTask -> {
                                    if (!currentLocationTask.isSuccessful() || currentLocationTask.getResult() == null) {
                                        // A failure here is only logged, and no event is posted.
                                        Log.e(TAG, "获取用户当前位置信息失败");
                                    } else {
                                        Log.d(TAG, "lat:" + currentLocationTask.getResult().getLatitude() + " lng:" + currentLocationTask.getResult().getLongitude());
                                        // LocationGps takes latitude first, then longitude.
                                        LocationGps locationGps = new LocationGps(currentLocationTask.getResult().getLatitude(), currentLocationTask.getResult().getLongitude());
                                        EventBus.getDefault().post(new LocationEvent(locationGps));
                                        getLocationInfoFromCoordinate();
                                    }
                                });
                    }
                    // Keeps a failed or null result from reaching the success path below, where
                    // getResult() would throw.
                    return;
                }
                Log.d(TAG, "lat:" + task.getResult().getLatitude() + " lng:" + task.getResult().getLongitude());
                LocationGps locationGps = new LocationGps(task.getResult().getLatitude(), task.getResult().getLongitude());
                EventBus.getDefault().post(new LocationEvent(locationGps));
                getLocationInfoFromCoordinate();
            });
        }
    }

    public static void getLocationInfoFromCoordinate() {
    }
}
