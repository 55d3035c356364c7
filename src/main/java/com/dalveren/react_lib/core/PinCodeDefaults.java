package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;

/** The default bodies of {@link PinCodeCallback}'s hooks, for the scenes an Impl does not handle itself. */
public final class PinCodeDefaults {
    private PinCodeDefaults() {
    }

    /** Not consumed: the view model goes on with its own login handling. */
    public static boolean checkOnSuccess(PinCodeCallback callback, Activity activity, PinCodeViewModel viewModel,
                                         LoginResponse response, LoginParams params) {
        return false;
    }

    /** No scene of its own: the PIN page keeps the scene it was opened with. */
    public static String pinCodeSource(PinCodeCallback callback) {
        return null;
    }
}
