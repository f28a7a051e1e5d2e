/*
 * Computes the great-circle distance between two points with the haversine formula, using the
 * Earth radius in kilometres. getDistance returns a number. getMilesDistance measures from the
 * location cached on disk under the key "location" and returns a text with a unit.
 */
package com.dalnezo.app.utils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.dalnezo.app.model.LocationGps;

import java.util.Locale;

public class DistanceUtil {

    /**
     * In kilometres, so the raw result of both methods is in km before rounding.
     */
    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Takes longitude first, then latitude. The result is kilometres rounded to one decimal:
     * 1.23456 km rounds to 1.2346, becomes 1234.6 m, then round(12.346) / 10 gives 1.2.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(
                Math.sqrt(
                        Math.pow(Math.sin(a / 2), 2) +
                                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)
                )
        );
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000.0;
        s = s * 1000;
        s = Math.round(s / 100) / 10.0;
        return s;
    }

    public static String getMilesDistance(float longitude1, float latitude1) {
        LocationGps cachedLocationGps = (LocationGps) CacheDiskUtils.getInstance().getSerializable("location");

        // With nothing cached, a fixed coordinate is used, so a distance is still returned.
        if (cachedLocationGps == null) {
            cachedLocationGps = new LocationGps(39.91294479370117, 116.40484619140625);
        }

        double longitude2 = cachedLocationGps.getLongitude();
        double latitude2 = cachedLocationGps.getLatitude();

        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(
                Math.sqrt(
                        Math.pow(Math.sin(a / 2), 2) +
                                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)
                )
        );
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000.0;
        s = s * 1000;
        s = Math.round(s / 100) / 10.0;

        String distance;
        // s is already a multiple of 0.1 km, so the metre branch prints 0, 100 and so on up to
        // 1000 m. Exactly 1.0 km fails s > 1 and shows as "1000 m".
        if (s > 1) {
            distance = String.format(Locale.getDefault(), "%.1f km", s);
        } else {
            distance = String.format(Locale.getDefault(), "%.0f m", s * 1000);
        }
        return distance;
    }
}
