/*
 * Checks the share screen's two states. Logged in, both pages' image views hold a bitmap. Logged
 * out, it toasts, starts LoginActivity and finishes.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void bothPagesShowTheirCodeImage() {
        // TestSupport.login sets up a logged-in user for this phone number before the activity is
        // built.
        TestSupport.login("13800000004");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The images are looked up in the activity's whole view tree, so both pages' views must be
        // inflated before reading them.
        TestSupport.waitFor(() -> activity.findViewById(R.id.share_fragment_bgimg) != null
                && activity.findViewById(R.id.tuiguang_fragment_bgimg) != null);
        for (int id : new int[]{R.id.share_fragment_bgimg, R.id.tuiguang_fragment_bgimg}) {
            // The cast throws if the image view holds any drawable other than a BitmapDrawable.
            BitmapDrawable code = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
            assertNotNull(code.getBitmap());
        }
    }

    @Test
    public void loggedOutItSendsTheUserToLogIn() {
        // No login call here, so the activity is built logged out and must redirect at once.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
