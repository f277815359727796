/*
 * A dialog whose only content is a ProgressBar spinner, styled by the ActionSheetDialogStyle2
 * theme; the caller shows and dismisses it.
 */
package com.ixvatia.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.ixvatia.com.R;

/**
 * A spinner shown while a list loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle2);
        setContentView(new ProgressBar(context));
    }
}
