/*
 * Static helpers that answer login-flow questions for a LoginCallbackBase. The two register checks
 * take their answer from the callback, and isUserLoggedIn asks the IUserManager held by
 * ServiceLocator2.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;

public final class LoginHelper2 {

    public static void handleFragmentLogin(LoginCallbackBase loginCallback, LoginBaseFragment fragment, String originalSkipMessage) {
    }

    public static void handleLoginSuccess(LoginCallbackBase loginCallback) {
        // Do nothing
    }


    public static void handleLoginError(LoginCallbackBase loginCallback, String errorMessage) {
    }


    public static void handleActivityAction(LoginCallbackBase loginCallback, Activity activity, String originalSkipMessage) {
    }

    public static boolean shouldSkipLogin(LoginCallbackBase loginCallback) {
        return false;
    }

    /**
     * The result is whatever loginCallback reports, so a null callback throws
     * NullPointerException.
     */
    public static boolean needRegisterWhenAccountInactive(LoginCallbackBase loginCallback, boolean defaultNeedRegister) {
        return  loginCallback.needGotoRegisterActivityWhenAccountInactive();
    }

    public static boolean shouldShowLoginPrompt(LoginCallbackBase loginCallback) {
        return false;
    }

    /**
     * As with needRegisterWhenAccountInactive, the answer comes from loginCallback, and a null
     * callback throws.
     */
    public static boolean needRegisterWhenUserNotFound(LoginCallbackBase loginCallback, boolean defaultNeedRegister) {
        return loginCallback.needGotoRegisterActivityWhenUserNotFound();
    }

    /**
     * 判断用户是否已经登录
     */
    public static boolean isUserLoggedIn() {
        // A missing IUserManager counts as logged out. Otherwise a non-empty user id or a
        // non-empty phone number is enough, so a user with only a phone number counts as logged
        // in.
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager != null && (!TextUtils.isEmpty(iUserManager.getUserId()) || !TextUtils.isEmpty(iUserManager.getPhoneNo()));
    }

}
