/*
 * Hooks for the login screen: toolbar setup for a given LoginType, help-center and options-menu
 * control, and back-press interception with or without a toolbar. It also supplies the forgot-PIN
 * URL, whether forgot-PIN is allowed before login, tracking of PIN, password and forgot-PIN
 * actions, and bottom UI setup.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.Menu;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.react_lib.core.LoginActivityBinding;

import id.co.zennevik.digitalbank.login.BackPressListener;

public interface ILoginActivity extends IPortalActivity {
    /**
     * 自定义界面初始化工具栏
     *
     * @param activity
     * @param toolbar
     * @param type
     */
    void initToolbar(BackPressListener activity, BkeToolbar toolbar, LoginViewModel vm, LoginType type);

    boolean useNewHelpCenterUI();

    boolean hideHelpCenter(Activity activity);

    boolean onPrepareOptionsMenu(Menu menu, Activity activity);

    /**
     * 处理Back事件监听
     * @param activity
     * @param bkeToolbar
     * @return
     */
    boolean interceptBackPress(BackPressListener activity, BkeToolbar bkeToolbar);

    boolean interceptBackPress(BackPressListener activity);

    /**
     * 获取忘记密码 url
     * @return
     */
    String getForgotPinUrl();

    /**
     * The three tracking hooks receive the current login fragment, with wildcard type arguments so
     * that any LoginBaseFragment variant can be passed.
     */
    void trackingUsePin(LoginBaseFragment<?, ?> fragment);

    void trackingUsePwd(LoginBaseFragment<?, ?> fragment);

    void trackingForgetPin(LoginBaseFragment<?, ?> fragment);

    boolean allowForgotPinPreLogin();

    boolean initBottomUI(BackPressListener activity, LoginBaseFragment<?, ?> fragment, LoginActivityBinding binding);
}
