/*
 * Stand-in for MobSDK (com.mob), which no registry serves: only the member the app calls.
 * getContext answers the running application, which Android's ActivityThread knows.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
