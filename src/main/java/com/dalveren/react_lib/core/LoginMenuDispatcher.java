package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;

/** Default bodies of LoginMenuCallback's host overrides (like ViewFactoryHelper's): none given, the normal login form stays as built. */
public final class LoginMenuDispatcher {
    private LoginMenuDispatcher() {
    }

    public static View buildLoginView(LoginMenuCallback callback, Activity activity, LoginNormalFragment fragment,
            LoginNormalBinding binding, LoginNormalViewModel viewModel) {
        return null;
    }

    public static String resolveLoginTitle(LoginMenuCallback callback) {
        return null;
    }

    public static boolean checkLoginEnabled(LoginMenuCallback callback) {
        return false;
    }
}
