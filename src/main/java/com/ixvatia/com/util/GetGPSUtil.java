package com.ixvatia.com.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position from Android's LocationManager, as "longitude,latitude".
 */
public class GetGPSUtil {

    private static GetGPSUtil sInstance;

    public static synchronized GetGPSUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GetGPSUtil();
        }
        return sInstance;
    }

    /**
     * The freshest last known fix of the enabled providers. Without one, or without the location
     * permission, the answer is "0.0,0.0", so callers can always split it at the comma.
     */
    public String getLngAndLat(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no position
        }
        double lng = best == null ? 0.0 : best.getLongitude();
        double lat = best == null ? 0.0 : best.getLatitude();
        return lng + "," + lat;
    }
}
