/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
 * The builder hands the custom pop-up back; showing it is the pop-up's own work (BasePopupView).
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        /** The pop-up is shown with its own context, so this one is not needed. */
        public Builder(Context context) {
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
