/* Stand-in for the Leto mini-game SDK (see com.ledong.lib.leto.MgcAccountManager): the sync result. */
package com.leto.game.base.listener;

import com.leto.game.base.bean.LoginResultBean;

public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean loginResultBean);

    void onFail(String code, String message);
}
