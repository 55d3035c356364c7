/*
 * Declares registration-screen actions, inheriting loading-view and UI-event handling from its
 * parent interfaces.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.ui.fragment.RegisterFragment;

public interface RegisterContract extends LoadingView2, UiEventHandler {

    void connectWithShopee(RegisterFragment fragment);

    /**
     * 注册
     */
    void clickRegisterButton();

    void pageOpen();

}
