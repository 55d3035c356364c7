/*
 * Static login-screen handlers, each taking the LoginHandler as its first argument. Most return
 * fixed answers: menu hiding, the back button, back navigation, login permission and
 * fragment-change handling report false, menu preparation reports true, and attach and detach do
 * nothing. trackPageView sends one tracking event whose names come from NativeCipher.applyKey. The
 * toolbar check defers to the handler's notice visibility, and getPageTitle builds a URL from a
 * keyed string.
 */
package com.dalveren.react_lib.core;

import android.view.Menu;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragment;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

public final class LoginFragmentHelper {

    public static void trackPageView(LoginHandler _this, LoginBaseFragment toFragment) {
        // toFragment is unused; the event goes out with an empty second argument and the current
        // user params.
        AdapterCore.getTrackingHandler().track(
                NativeCipher.applyKey("1B1A101C1B2A071E18281A19190C", "wuwuuuwwv"),
                "",
                NativeCipher.applyKey("131804121A0129051C1B2814011B", "uwvuuuvuu"),
                NativeCipher.applyKey("151A1C141D", "vvuwvvvuv"),
                UserParamsHelper.getUserParams()
        );
    }

    public static boolean shouldHandleToolbar(LoginHandler _this, LoginFragment fragment, BkeToolbar toolbar) {
        return _this.isNoticeVisible(fragment);
    }

    public static boolean onPrepareMenu(LoginHandler _this, Menu menu, LoginFragment fragment) {
        return true;
    }

    public static boolean isMenuHidden(LoginHandler _this) {
        return false;
    }

    public static boolean shouldShowBack(LoginHandler _this) {
        return false;
    }

    public static String getPageTitle(LoginHandler _this) {
        // The title is whatever URL ApiUrlBuilder builds from the keyed string.
        return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580316071C5A01455811190510100158070512591B18121C1958071E18", "wvwwuuwww"));
    }

    public static boolean canGoBack(LoginHandler _this, LoginFragment fragment) {
        return false;
    }

    public static boolean onFragmentChange(LoginHandler _this, LoginFragment host, LoginBaseFragment toFragment, LoginActivityBinding binding) {
        return false;
    }

    public static void onFragmentAttached(LoginHandler _this, LoginBaseFragment fragment) {
    }

    public static void onFragmentDetached(LoginHandler _this, LoginBaseFragment fragment) {
    }

    public static boolean isLoginAllowed(LoginHandler _this, LoginFragment loginFragment) {
        return false;
    }
}
