package com.ixvatia.com;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that the static utils (SpUtil, ToastUtil, UIUtils) use.
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
