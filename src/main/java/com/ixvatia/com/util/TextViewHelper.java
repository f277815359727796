/*
 * Builds a goods-name label that opens with a coloured platform badge chosen by a flag string,
 * returned as spanned text ready for a TextView.
 */
package com.ixvatia.com.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Puts the platform's badge before a goods name: flag "" is PDD, "1" JD, "2" Taobao.
 */
public class TextViewHelper {

    public static CharSequence setLeftImage(Context context, String flag, String text) {
        String badge;
        int color;
        if ("1".equals(flag)) {
            badge = "京东";
            color = Color.parseColor("#E4393C");
        } else if ("2".equals(flag)) {
            badge = "淘宝";
            color = Color.parseColor("#FF5000");
        } else {
            badge = "拼多多";
            color = Color.parseColor("#8A2BE2");
        }
        // A space on each side of the badge lets its background colour reach past the letters.
        SpannableStringBuilder builder = new SpannableStringBuilder(" " + badge + " ");
        // Both spans are set before the name is appended, so with exclusive bounds they cover only
        // the padded badge. A null name appends nothing after the separating space.
        builder.setSpan(new BackgroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(text == null ? "" : text);
        return builder;
    }
}
