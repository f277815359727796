/*
 * Sends the broadcast that the JPush receiver base class turns into onMessage, then checks how the
 * app handles it. Exactly one notification must be posted, its text must be the message's extra,
 * and its tap must open LoginActivity.
 */
package com.ixvatia.com.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixvatia.com.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void customMessageBecomesNotificationThatOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app. The MESSAGE extra must be present, or the base
        // class never calls onMessage.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "m")
                .putExtra("cn.jpush.android.EXTRA", "今日特惠已上线"));
        // Broadcasts are handled on the main looper, which must be idled before the notification
        // exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The shown text comes from the EXTRA value, not from the message "m".
        assertEquals("今日特惠已上线", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped in the notification's content PendingIntent.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }
}
