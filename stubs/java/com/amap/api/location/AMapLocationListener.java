/* Stand-in for AMap location (com.amap.api.location), see AMapLocation: receives each result. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
