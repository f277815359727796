/*
 * Receives JPush SDK callbacks. Most of them call the base method and log what arrived under one
 * tag. Custom (pass-through) messages are the exception: processCustomMessage turns them into a
 * local notification that opens the login screen when tapped. On Android O and later, a
 * notification channel is registered before the notification is built, because a notification
 * posted there without a channel is not shown.
 */
package com.ixvatia.com.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixvatia.com.R;
import com.ixvatia.com.login.LoginActivity;

//继承JPushMessageReceiver，接收极光推送的回调
public class MyReceiver extends JPushMessageReceiver {
    /**
     * Shared log tag, so all push traffic can be filtered together.
     */
    private static final String TAG = "JIGUANG";
    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        Log.e(TAG, "onConnected");
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // String concatenation prints "null" if no id is passed, rather than failing.
        Log.e(TAG, "onRegister"+registrationId);


    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        // Logs the whole alias result object, including its outcome fields.
        Log.e(TAG,jPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG,notificationMessage.toString());
    }
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // Only the extras string is logged, not the full message.
        Log.e(TAG,notificationMessage.notificationExtras);
    }
    //透传消息，自行弹出通知
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Only the extra field becomes the notification text; the message body is not shown.
        processCustomMessage(context, customMessage.extra);

    }

    private void processCustomMessage(Context context, String extra) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because a receiver context has no task of its own. CLEAR_TOP
            // reuses an existing login screen instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 means every notification shares one PendingIntent slot for this
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,0);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder;
            String channid="1";
        // createNotificationChannel exists only from API 26. Calling it again with the same id
        // does not reset an existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "channel_name"; //渠道名称
            int importance = NotificationManager.IMPORTANCE_HIGH; //通知的重要程度
            notificationManager.createNotificationChannel(new NotificationChannel(channid, channelName, importance));
            builder=new NotificationCompat.Builder(context,channid);
        }else{
            // Below O the channel id is ignored, so both branches build the same way.
            builder=new NotificationCompat.Builder(context,channid);
        }

            builder.setAutoCancel(true);//点击后消失
       builder.setContentText(extra);  //推送的内容
            builder.setContentTitle("我是Title");  //推送的标题
           builder.setSmallIcon(R.mipmap.c_logo);
        builder.setDefaults(Notification.DEFAULT_ALL);//使用默认的提示音、振动和灯光

            builder.setContentIntent(pendingIntent);
            // The id is whole seconds truncated to int. For example, 5000250 ms gives 5000, so two
            // messages in the same second share an id and the later one replaces the earlier.
            notificationManager.notify((int) (System.currentTimeMillis() / 1000), builder.build());//发出通知
    }
}
