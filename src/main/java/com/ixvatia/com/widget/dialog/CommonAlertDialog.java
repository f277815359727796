/*
 * A Dialog made through its Builder. Options are stored on the Builder, and create() inflates
 * dialog_common_alert, binds the negative and positive buttons, and applies the cancel settings.
 * Each button calls its listener with the dialog and its DialogInterface button code.
 */
package com.ixvatia.com.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.ixvatia.com.R;

/**
 * The no-network dialog: a message with a negative and a positive button. A button whose text is
 * "" keeps the layout's label; one set with dismiss=false leaves closing to its listener.
 */
public class CommonAlertDialog extends Dialog {

    public CommonAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Both cancel flags default to true; mCancelableOnTouch covers taps outside the dialog and
         * mCancelable the back key.
         */
        private boolean mCancelableOnTouch = true;
        private boolean mCancelable = true;
        private String mNegativeText, mPositiveText;
        private OnClickListener mNegative, mPositive;
        /**
         * These default to false, so a button whose setter is never called leaves the dialog open
         * when tapped.
         */
        private boolean mNegativeDismiss, mPositiveDismiss;

        public Builder(Context context) {
            mContext = context;
        }

        public void setCancelableOnTouch(boolean cancelable) {
            mCancelableOnTouch = cancelable;
        }

        public void setCancelable(boolean cancelable) {
            mCancelable = cancelable;
        }

        public void setNegativeButton(String text, OnClickListener listener, boolean dismiss) {
            mNegativeText = text;
            mNegative = listener;
            mNegativeDismiss = dismiss;
        }

        public void setPositiveButton(String text, OnClickListener listener, boolean dismiss) {
            mPositiveText = text;
            mPositive = listener;
            mPositiveDismiss = dismiss;
        }

        /**
         * Each call builds a new dialog from the Builder's current values, so one Builder can
         * create several dialogs.
         */
        public CommonAlertDialog create() {
            final CommonAlertDialog dialog = new CommonAlertDialog(mContext, R.style.NoNetDialogStyle);
            View view = View.inflate(mContext, R.layout.dialog_common_alert, null);
            // Both buttons are always bound: a button never set keeps its layout label, has no
            // listener and does nothing when tapped.
            bind(dialog, (Button) view.findViewById(R.id.commonalert_negative), mNegativeText, mNegative,
                    mNegativeDismiss, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, (Button) view.findViewById(R.id.commonalert_positive), mPositiveText, mPositive,
                    mPositiveDismiss, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(view);
            // setCancelable runs after setCanceledOnTouchOutside, which in Dialog can turn
            // cancelable back on; in this order a false mCancelable stays in force.
            dialog.setCanceledOnTouchOutside(mCancelableOnTouch);
            dialog.setCancelable(mCancelable);
            return dialog;
        }

        private static void bind(final Dialog dialog, Button button, String text, final OnClickListener listener,
                                 final boolean dismiss, final int which) {
            // A null text also keeps the layout's label.
            if (text != null && !text.isEmpty()) {
                button.setText(text);
            }
            button.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener runs before any dismissal, so it sees the dialog still showing.
                    listener.onClick(dialog, which);
                }
                if (dismiss) {
                    dialog.dismiss();
                }
            });
        }
    }
}
