/* Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: an alias-operation result. */
package cn.jpush.android.api;

public class JPushMessage {
}
