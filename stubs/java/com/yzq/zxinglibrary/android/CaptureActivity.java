/*
 * Stand-in for the yzq zxing library's scanner (com.yzq.zxinglibrary), which no registry serves.
 * The camera is a device and is not rebuilt: a plain screen that returns no code when closed.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫一扫");
        setContentView(text);
    }
}
