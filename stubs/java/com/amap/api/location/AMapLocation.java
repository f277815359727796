/*
 * Stand-in for AMap location (com.amap.api.location): the served client gives no fix under
 * Robolectric, so this one takes its fix from Android's LocationManager. A result is a Location
 * with an error code: 0 a fix, 12 no location permission, 13 no location provider enabled.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(Location fix) {
        super(fix);
        mErrorCode = 0;
        mErrorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
