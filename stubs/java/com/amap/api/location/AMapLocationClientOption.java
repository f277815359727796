/*
 * Stand-in for AMap location (com.amap.api.location), see AMapLocation: how to locate. The mode
 * picks Android's providers: high accuracy GPS and network, battery saving network only.
 */
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy, Battery_Saving
    }

    AMapLocationMode mMode = AMapLocationMode.Hight_Accuracy;
    boolean mOnceLocation;
    long mInterval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
        mMode = mode;
    }

    /** No address lookup here: a result carries the position only. */
    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
    }

    /** Android's providers report what they have; no mock check is made. */
    public void setMockEnable(boolean mockEnable) {
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    String[] providers() {
        return mMode == AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    }
}
