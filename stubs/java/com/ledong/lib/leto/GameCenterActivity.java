/* Stand-in for the Leto mini-game SDK (see Leto): the placeholder of its game centre. */
package com.ledong.lib.leto;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class GameCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("游戏中心");
        setContentView(text);
    }
}
