/*
 * A title bar inflated from view_title into this FrameLayout. It routes taps on the left image and
 * the right text to a TitleCallBackListener and offers setters for the title's text, colour,
 * weight and size and for the right text.
 */
package com.ixvatia.com.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.com.R;

/**
 * A screen's title bar: back image on the left, title in the middle, optional text on the right.
 */
public class TitleView extends FrameLayout {

    private final ImageView mLeftIV;
    private final TextView mTitleTV;
    private final TextView mRightTV;
    /**
     * Starts as a listener whose methods do nothing, so taps before setCallback are ignored rather
     * than failing.
     */
    private TitleCallBackListener mCallback = new TitleCallBackListener();

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        mLeftIV = findViewById(R.id.title_left);
        mTitleTV = findViewById(R.id.title_text);
        mRightTV = findViewById(R.id.title_right);
        // The lambdas read mCallback on each tap, so a listener set later takes effect without
        // rewiring.
        mLeftIV.setOnClickListener(v -> mCallback.onImageViewLeftClick(v));
        mRightTV.setOnClickListener(v -> mCallback.onTextRightClick(v));
    }

    /**
     * Must not be null, because the click lambdas call it without a check.
     */
    public void setCallback(TitleCallBackListener callback) {
        mCallback = callback;
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleTV.setTextColor(color);
    }

    public void setTextStyleBold(boolean bold) {
        // A null typeface with a style keeps the default family and changes only the weight.
        mTitleTV.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize(float size) {
        // The size is read as sp, so it scales with the user's font setting.
        mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightText(String text) {
        mRightTV.setText(text);
    }

    public void setRTColor(int color) {
        mRightTV.setTextColor(color);
    }
}
