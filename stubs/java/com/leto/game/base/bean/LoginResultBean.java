/* Stand-in for the Leto mini-game SDK (see com.ledong.lib.leto.MgcAccountManager): a synced account. */
package com.leto.game.base.bean;

public class LoginResultBean {
}
