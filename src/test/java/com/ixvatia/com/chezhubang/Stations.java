package com.ixvatia.com.chezhubang;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.TestSupport;
import com.ixvatia.com.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The gas-station screens' test steps: a device position, the list opened, rows read. */
class Stations {

    /** The seed's centre: stations lie 0.1 to 4.6 km around it. */
    static final double LAT = 26.08, LNG = 119.30;

    /** Location permission granted, location on, GPS and network both at this position. */
    static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    static View item(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The station rows shown (the list's headers left out). */
    static List<View> rows(ChezhubangShouyeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.chezhubang_list);
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.chezhubang_item_name) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> names(ChezhubangShouyeActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            names.add(text(row, R.id.chezhubang_item_name));
        }
        return names;
    }

    /** Logged in, at the centre, the list open with its first page. */
    static ChezhubangShouyeActivity openList() {
        TestSupport.login("13800000009");
        deviceAt(LAT, LNG);
        ChezhubangShouyeActivity activity = Robolectric.buildActivity(ChezhubangShouyeActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(activity).size() == 5 && !SpUtil.getStr("CZB_TOKEN").isEmpty());
        // The screen asks for the filters twice at the start, so a second first page follows.
        long settled = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        return activity;
    }

    /** The detail that the list's row opens, shown once its station has arrived. */
    static CZBDetailActivity openDetail(int row) {
        ChezhubangShouyeActivity list = openList();
        rows(list).get(row).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        CZBDetailActivity detail = Robolectric.buildActivity(CZBDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.chezhubang_detail_shopname).isEmpty());
        return detail;
    }
}
