/* Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: a notification message. */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
