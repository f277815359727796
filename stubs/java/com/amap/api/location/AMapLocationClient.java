/*
 * Stand-in for AMap location (com.amap.api.location), see AMapLocation: locates through Android's
 * LocationManager. startLocation answers the freshest last known fix of the mode's enabled
 * providers, or else the next fix they report; a one-shot client then stops. Results reach the
 * listener on the main thread.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks location permission first and answers error 12 without touching the providers, then keeps
 * only the option's enabled providers, answering 13 when none is left. Every result is posted
 * through the main-thread Handler, so even a permission error reaches the listener after
 * startLocation returns. When updates are needed, any earlier update listener is removed before
 * one shared listener is registered on every kept provider.
 */
public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private LocationListener mUpdates;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(new AMapLocation(12, "缺少定位权限"));
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : mOption.providers()) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation(13, "定位失败，请打开定位服务"));
            return;
        }
        Location last = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            deliver(new AMapLocation(last));
            if (mOption.mOnceLocation) {
                return;
            }
        }
        stopUpdates(manager);
        mUpdates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (mOption.mOnceLocation) {
                    stopUpdates(manager);
                }
                deliver(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, mOption.mInterval, 0, mUpdates, Looper.getMainLooper());
        }
    }

    private void stopUpdates(LocationManager manager) {
        if (mUpdates != null) {
            manager.removeUpdates(mUpdates);
            mUpdates = null;
        }
    }

    private void deliver(final AMapLocation location) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }
}
