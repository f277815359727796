/*
 * Stand-in for the azhon AppUpdate library (com.azhon.appupdate), which no registry serves:
 * hands the APK download on to Android's DownloadManager, which shows its progress as a
 * notification.
 */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadManager {

    private final Context mContext;
    private String mApkName;
    private String mApkUrl;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    /** Android's DownloadManager shows its own icon in the notification. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public void download() {
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(mApkUrl))
                .setTitle(mApkName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, mApkName);
        ((android.app.DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
