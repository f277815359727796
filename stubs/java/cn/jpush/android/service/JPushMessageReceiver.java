/*
 * Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves, and for its
 * push service, which cannot be reached. A broadcast with the action RECEIVE_MESSAGE that carries
 * the extras "cn.jpush.android.MESSAGE" and "cn.jpush.android.EXTRA" becomes onMessage; the other
 * callbacks are there for the app to override.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (RECEIVE_MESSAGE.equals(intent.getAction()) && intent.hasExtra("cn.jpush.android.MESSAGE")) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            onMessage(context, message);
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
