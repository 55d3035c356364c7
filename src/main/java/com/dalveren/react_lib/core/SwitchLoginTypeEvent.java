package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.constant.LoginType;

/**
 * Asks the login screen to switch to another way of signing in.
 */
public class SwitchLoginTypeEvent {

    private final LoginType loginType;

    public SwitchLoginTypeEvent(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }
}
