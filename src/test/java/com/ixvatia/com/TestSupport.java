package com.ixvatia.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.stub.ApiServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the API stand-in server in-process and waits for answers on the main looper. */
public class TestSupport {

    public static void startServer() {
        try {
            ApiServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds (at most about 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Logs in through the login screen, as a user would. */
    public static String login(String phone) {
        startServer();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_input)).setText(phone);
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(activity::isFinishing);
        return SpUtil.getStr("USER_TOKEN");
    }

    /** Starts the app and taps the bottom tab with this title. */
    public static MainActivity openTab(String title) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(activity, title);
        return activity;
    }

    /** Selects the bottom tab of MainActivity with that title, as a user would. */
    public static void openTab(MainActivity activity, String title) {
        ViewGroup tabs = activity.findViewById(R.id.main_tabbar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
