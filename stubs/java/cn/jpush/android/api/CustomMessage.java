/* Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: a pass-through message. */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
