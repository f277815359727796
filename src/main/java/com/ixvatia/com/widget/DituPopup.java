/*
 * An XPopup pop-up that holds a station's latitude and longitude strings. Its navigate button
 * sends them in a geo: URI to whatever app handles it and then closes; its cancel button only
 * closes.
 */
package com.ixvatia.com.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixvatia.com.R;
import com.ixvatia.com.util.ToastUtil;
import com.lxj.xpopup.core.BasePopupView;

/**
 * The navigation pop-up of a station: hands the station's position to a map app on the device.
 */
public class DituPopup extends BasePopupView {

    private final String mLatitude;
    private final String mLongitude;

    public DituPopup(Context context, String latitude, String longitude) {
        super(context);
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ditu;
    }

    @Override
    protected void onCreate() {
        TextView navi = findViewById(R.id.ditu_navi);
        TextView cancel = findViewById(R.id.ditu_cancel);
        navi.setOnClickListener(v -> {
            String position = mLatitude + "," + mLongitude;
            // The position goes into both the geo path and the q query: latitude 39.9 and
            // longitude 116.4 give geo:39.9,116.4?q=39.9,116.4.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position));
            // NEW_TASK lets the start succeed even when the pop-up's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShortToast("未找到地图应用");
            }
            // The pop-up closes whether or not a map app opened.
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }
}
