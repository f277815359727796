/*
 * Stand-in for the Leto mini-game SDK (com.ledong.lib.leto), which no registry serves. The game
 * centre is a host program of its own and is not rebuilt: syncing an account succeeds for any
 * non-empty user number and fails for an empty one.
 */
package com.ledong.lib.leto;

import android.content.Context;

import com.leto.game.base.bean.LoginResultBean;
import com.leto.game.base.listener.SyncUserInfoListener;

public class MgcAccountManager {

    public static void syncAccount(Context context, String userNo, String mobile, boolean showLoading,
                                   SyncUserInfoListener listener) {
        if (userNo == null || userNo.isEmpty()) {
            listener.onFail("-1", "empty user");
        } else {
            listener.onSuccess(new LoginResultBean());
        }
    }
}
