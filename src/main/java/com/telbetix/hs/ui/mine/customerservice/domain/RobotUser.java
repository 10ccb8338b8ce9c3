/*
 * Wraps a user name as an EaseUser, lowercasing it before the base constructor receives it.
 */
package com.telbetix.hs.ui.mine.customerservice.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
