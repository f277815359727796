package com.ixvatia.com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.ixvatia.com.R;

/**
 * Puts the platform's badge before a goods name: "" PDD, "1" JD, "2" Taobao.
 */
public class TextViewHelper {

    public static CharSequence setLeftImage(Context context, String flag, String text) {
        int badge = "1".equals(flag) ? R.drawable.badge_jd : "2".equals(flag) ? R.drawable.badge_tb : R.drawable.badge_pdd;
        Drawable drawable = ContextCompat.getDrawable(context, badge);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString span = new SpannableString("  " + text);
        span.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
