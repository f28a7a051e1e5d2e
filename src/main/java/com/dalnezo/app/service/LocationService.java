/*
 * Looks up the device's location once per start and posts it as a LocationEvent on the default
 * EventBus. A start with the FOO action, the BAZ action or a null intent ends in location(), which
 * needs fine or coarse permission and asks the fused provider for the last known fix. onComplete
 * takes the result: a fix is posted and then reverse-geocoded only for logging, and without one it
 * makes a single current-location request handled the same way. onCreate must run first, as it
 * creates the geocoder and client every later step uses.
 */
package com.dalnezo.app.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.dalnezo.app.event.LocationEvent;
import com.dalnezo.app.model.LocationGps;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取用户GPS位置服务
 */
public class LocationService extends IntentService implements OnFailureListener, OnCompleteListener<Location> {
    public static final String TAG = "LocationService";
    private static final String ACTION_FOO = "service.action.FOO";
    private static final String ACTION_BAZ = "service.action.BAZ";

    /**
     * Built in onCreate with the locale current at that moment, so addresses come in that language
     * for this instance's life.
     */
    Geocoder geocoder;
    FusedLocationProviderClient mFusedLocationProviderClient;

    public LocationService() {
        super("LocationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        geocoder = new Geocoder(this, Locale.getDefault());
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
    }

    /**
     * Starts this service to perform action Foo. If the service is already
     * performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionFoo(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_FOO);
        // The intent is then handled in onHandleIntent on the IntentService worker thread, not on
        // the caller's thread.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // An intent with any other action does nothing; only these two actions or a null
            // intent lead to a lookup.
            if (ACTION_FOO.equals(action)) {
                handleActionFoo();
            } else if (ACTION_BAZ.equals(action)) {
                handleActionBaz();
            }
        } else {
            location();
        }
    }

    /**
     * Handle action Foo in the provided background thread.
     */
    private void handleActionFoo() {
        location();
    }

    /**
     * Handle action Baz in the provided background thread.
     */
    private void handleActionBaz() {
        location();
    }

    private void location() {
        // The lookup is skipped silently only when both permissions are missing; either one alone
        // is enough.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // getLastLocation returns a Task at once and both listeners run later on the main thread;
        // on failure onFailure prints the error, and onComplete still runs and takes its else
        // branch.
        mFusedLocationProviderClient.getLastLocation()
                .addOnFailureListener(this)
                .addOnCompleteListener(this);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        // A successful task can still hold a null result when no fix is cached, so both checks
        // come before reading coordinates.
        if (task.isSuccessful() && task.getResult() != null) {
            LocationGps gps = new LocationGps(task.getResult().getLatitude(), task.getResult().getLongitude());
            // The event is posted before geocoding, so a geocoder IOException cannot stop it.
            EventBus.getDefault().post(new LocationEvent(gps));
            logAddresses(task.getResult());
        } else {
            Log.e(TAG, "获取用户位置失败");

            // Permission is checked again because getCurrentLocation needs it and it may have been
            // revoked since location() ran.
            if (ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // 没有最后已知位置时，请求一次当前位置
            mFusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, new CancellationTokenSource().getToken())
                    .addOnCompleteListener(currentTask -> {
                        if (currentTask.isSuccessful() && currentTask.getResult() != null) {
                            LocationGps gps = new LocationGps(currentTask.getResult().getLatitude(), currentTask.getResult().getLongitude());
                            EventBus.getDefault().post(new LocationEvent(gps));
                            logAddresses(currentTask.getResult());
                        } else {
                            Log.e(TAG, "获取用户位置失败");
                        }
                    });
        }
    }

    /**
     * Fetches up to 5 addresses of the location and only logs them, on a pool thread, as the
     * lookup blocks.
     */
    private void logAddresses(Location location) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                // getFromLocation blocks and returns at most 5 addresses; an IOException is only
                // printed, after the event has already gone out.
                LogUtils.a(geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
