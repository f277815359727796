package com.ixvatia.com.widget;

import android.view.View;

/**
 * Taps on a TitleView; a screen overrides the ones it answers.
 */
public class TitleCallBackListener {

    public void onImageViewLeftClick(View view) {
    }

    public void onTextRightClick(View view) {
    }
}
