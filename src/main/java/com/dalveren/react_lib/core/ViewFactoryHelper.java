/*
 * Static hooks for a quick-login biometrics contract: both checks report false, createView returns
 * null, and the bind, unbind and destroy hooks do nothing.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public final class ViewFactoryHelper {

    public static boolean isVisible(LoginQuickBiometricsContract loginQuickBiometricsContract) {
        return false;
    }

    public static boolean isEnabled(LoginQuickBiometricsContract loginQuickBiometricsContract) {
        return false;
    }

    /**
     * Returns null for any arguments, so callers must handle having no view to add.
     */
    public static View createView(LoginQuickBiometricsContract loginQuickBiometricsContract, Activity activity, LoginQuickFragment loginQuickFragment, FragmentLoginQuickBinding fragmentLoginQuickBinding, LoginQuickViewModel loginQuickViewModel) {
        return null;
    }

    public static void onBind(LoginQuickBiometricsContract loginQuickBiometricsContract) {

    }

    public static void onUnbind(LoginQuickBiometricsContract loginQuickBiometricsContract) {

    }

    public static void onDestroy(LoginQuickBiometricsContract loginQuickBiometricsContract) {

    }
}
