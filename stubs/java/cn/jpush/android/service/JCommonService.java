/*
 * Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: the push
 * service that the app subclasses. No push server is reached, so it binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
