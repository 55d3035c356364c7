/*
 * Static quick-login entry points taking a LoginQuickViewModelContract and a LoginQuickViewModel.
 * As shown, every method returns a fixed value without reading any of its arguments: false for the
 * boolean queries, an empty string for the title, description, button text and hint getters, and
 * nothing at all for reportLoginType.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public final class LoginQuickHelper {

    /**
     * Returns false for any activity and mobile number; neither is read.
     */
    public static boolean onQuickLoginClick(
            final LoginQuickViewModelContract quickContext,
            @NonNull final LoginQuickViewModel loginQuickViewModel,
            Activity activity, String mobileNo) {
        return false;
    }

    /**
     * Returns false whatever isForBind and isLoginPage are, so the result does not depend on which
     * page calls it.
     */
    public static boolean shouldShowQuickLogin(final LoginQuickViewModelContract quickContext,
                                               @NonNull final LoginQuickViewModel loginQuickViewModel,
                                               boolean isForBind, boolean isLoginPage) {
        return false;
    }

    public static boolean isQuickLoginEnabled(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel
    ) { return false; }

    /**
     * Returns false for any mobile number and token; neither value is read.
     */
    public static boolean handleQuickLoginResult(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel,
            String mobileNo,
            String token
    ) { return false; }

    public static String getQuickLoginTitle(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel
    ) { return ""; }

    public static String getQuickLoginDesc(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel
    ) { return ""; }

    public static String getQuickLoginButtonText(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel
    ) { return ""; }

    public static String getQuickLoginHint(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel
    ) { return ""; }

    public static boolean isQuickLoginAvailable(
            final LoginQuickViewModelContract quickContext,
            LoginQuickViewModel loginQuickViewModel
    ) { return false; }

    /**
     * Does nothing with the given LoginType.
     */
    public static void reportLoginType(
            final LoginQuickViewModelContract quickContext,
            LoginType loginType
    ) {}
}
