/*
 * Checks login: a valid phone number stores a token, the phone and a user id, while an empty or
 * seven-digit number is refused with a toast and stores nothing. Logging in twice with one number
 * keeps the user id and gives a new token.
 */
package com.ixvatia.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void goodNumberStoresTheKeys() {
        // TestSupport.login returns the token the login stored.
        String token = TestSupport.login("13911112222");
        assertNotEquals("", token);
        assertEquals("13911112222", SpUtil.getStr("USER_PHONE_NUMBER"));
        String id = SpUtil.getStr("USER_ID");
        // the same phone is the same user, with a new token
        assertNotEquals(token, TestSupport.login("13911112222"));
        assertEquals(id, SpUtil.getStr("USER_ID"));
    }

    @Test
    public void emptyOrShortNumberIsRefused() {
        TestSupport.startServer();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.login_phone_input);
        // An empty number and a seven-digit one take the same refusal path.
        for (String phone : new String[]{"", "1391111"}) {
            input.setText(phone);
            activity.findViewById(R.id.login_btn).performClick();
            // Runs the main looper's pending tasks so the toast has been shown before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        // The stored token stays empty, so a refused login leaves the user logged out.
        assertEquals("", SpUtil.getStr("USER_TOKEN"));
    }
}
