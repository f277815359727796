/*
 * Robolectric checks of the promoter application form. setUp builds the activity and keeps its
 * name, contact and reason inputs. submit fills all three, presses confirm and returns the latest
 * toast, so every verdict of the form is read from that toast.
 */
package com.ixvatia.com.activity;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatia.com.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoterActivityTest {

    private PromoterActivity activity;
    private EditText name, tel, reason;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PromoterActivity.class).setup().get();
        name = activity.findViewById(R.id.promoter_name_input);
        tel = activity.findViewById(R.id.promoter_contact_input);
        reason = activity.findViewById(R.id.promoter_reason_input);
    }

    /**
     * Returns the latest toast, which may be left over from an earlier call; each expected message
     * differs, so a stale toast still fails the assert.
     */
    private String submit(String n, String t, String r) {
        name.setText(n);
        tel.setText(t);
        reason.setText(r);
        ((Button) activity.findViewById(R.id.promoter_confin_btn)).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksRunInOrder() {
        // Each call breaks one field of an otherwise valid set, so the message shows which check
        // runs first: a one-character name, then a 10-digit phone, then a two-character reason;
        // all valid still yields the not-yet-open message.
        assertEquals("请输入正确的姓名", submit("张", "13800000000", "我想推广产品"));
        assertEquals("请输入正确的手机号", submit("张三", "1380000000", "我想推广产品"));
        assertEquals("描述不得少于五个字", submit("张三", "13800000000", "推广"));
        assertEquals("该功能暂未开放", submit("张三", "13800000000", "我想推广产品"));
    }

    @Test
    public void reasonCounterAndSpaceFilter() {
        reason.setText("a b c");
        // The counter counts spaces too: "a b c" is 5 characters, so it shows 5/500.
        assertEquals("5/500", ((TextView) activity.findViewById(R.id.promoter_reason_input_limit)).getText().toString());

        name.setText("张");
        // The name field drops an appended space, while the reason field keeps one.
        name.getText().append(" ");
        assertEquals("张", name.getText().toString());
        reason.getText().append(" ");
        assertEquals("a b c ", reason.getText().toString());
    }
}
