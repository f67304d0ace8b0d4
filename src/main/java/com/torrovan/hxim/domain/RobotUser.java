/*
 * Chat user type that is built only from a username.
 */
package com.torrovan.hxim.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        // The name is lowercased before the parent stores it; a null username throws
        // NullPointerException.
        super(username.toLowerCase());
    }
}
