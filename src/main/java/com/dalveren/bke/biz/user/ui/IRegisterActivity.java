/*
 * Hooks for the registration screen: back-press interception, window-focus handling with the
 * binding, page-open and register-button events, and a connect action that takes the activity.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.react_lib.core.ActivityRegisterBinding;

import id.co.zennevik.digitalbank.register.RegisterActivity;

public interface IRegisterActivity extends IPortalActivity {

    /**
     * 拦截back事件
     *
     * @param activity
     * @return true or false
     */
    boolean interceptBackPress(RegisterActivity activity);

    void onWindowFocusChanged(RegisterActivity activity, ActivityRegisterBinding binding, boolean hasFocus);

    void pageOpen();

    void connectWithShopee(RegisterActivity activity);

    /**
     * 点击注册按钮
     */
    void clickRegisterButton();
}
