/*
 * Stand-in for the Leto mini-game SDK (see MgcAccountManager): opening the game centre shows a
 * plain placeholder screen (GameCenterActivity), as the game centre itself is not here.
 */
package com.ledong.lib.leto;

import android.content.Context;
import android.content.Intent;

public class Leto {

    private static final Leto INSTANCE = new Leto();

    public static Leto getInstance() {
        return INSTANCE;
    }

    public void startGameCenter(Context context) {
        context.startActivity(new Intent(context, GameCenterActivity.class));
    }
}
