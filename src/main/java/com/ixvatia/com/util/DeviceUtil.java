package com.ixvatia.com.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixvatia.com.App;

public class DeviceUtil {

    /** The app's version name, as the manifest gives it. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version of this build of the app, which the review switch is asked about. */
    public static String getBuildVersion() {
        return getVersionName(App.getContext());
    }
}
