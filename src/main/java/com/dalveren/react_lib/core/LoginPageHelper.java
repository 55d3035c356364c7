/*
 * Static hooks for a login activity and its fragments. Most return fixed answers: no custom title,
 * no swipe-back, no key interception, no finish on back, and true for the options menu. Back
 * presses go to the activity's interceptBackPress. trackPageView sends an event built from
 * NativeCipher.applyKey strings and the current user parameters. getTitle returns
 * ApiUrlBuilder.build applied to an enciphered string.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.Menu;

import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

import id.co.zennevik.digitalbank.login.BackPressListener;

public final class LoginPageHelper {
    public static void trackPageView(ILoginActivity iActivity, LoginBaseFragment fragment) {
        // The event name and two later labels are produced by NativeCipher at call time, the
        // second argument is empty, and UserParamsHelper supplies the parameters passed last.
        AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("1919101C1B2A051F1B2A1919190C", "uvwuuuuvu"), "", NativeCipher.applyKey("1318041119012A061C1B28140218", "uwvvvuuvu"), NativeCipher.applyKey("151A1C141E", "vvuwuvvvv"), UserParamsHelper.getUserParams());

    }

    public static boolean handleInterceptedEvent(ILoginActivity iActivity, BackPressListener listener, LoginBaseFragment fragment, LoginActivityBinding binding) {

        // Reports the event as not handled for any arguments.
        return false;
    }

    public static boolean onBackPressed(ILoginActivity iActivity, BackPressListener fragment, BkeToolbar toolbar) {
        // The result comes only from the activity; the toolbar argument plays no part.
        return iActivity.interceptBackPress(fragment);
    }

    public static void onPageStart(ILoginActivity iActivity, LoginBaseFragment fragment) {

    }

    public static void onPageStop(ILoginActivity iActivity, LoginBaseFragment fragment) {

    }

    public static boolean onCreateOptionsMenu(ILoginActivity iActivity, Menu menu, Activity activity) {
        // Returns true without touching the menu.
        return true;
    }

    public static boolean hasCustomTitle(ILoginActivity iActivity) {
        return false;
    }

    public static boolean isSwipeBackEnabled(ILoginActivity iActivity) {
        return false;
    }

    public static String getTitle(ILoginActivity iActivity) {
        // The string is enciphered and decoded on every call before ApiUrlBuilder uses it.
        return ApiUrlBuilder.build(NativeCipher.applyKey("590017051E5901475A101A04121202580507135A1A1A101F195A051F1B", "vuvuwvwuu"));
    }

    public static boolean shouldFinishOnBack(ILoginActivity iActivity, Activity activity) {
        return false;
    }

    public static boolean shouldInterceptKey(ILoginActivity iActivity, BackPressListener listener) {
        return false;
    }

}
