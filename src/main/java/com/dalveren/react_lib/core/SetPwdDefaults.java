package com.dalveren.react_lib.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * Empty default bodies of SetPwdCallback members (like PageLifecycleHelper / ViewModelHelper):
 * no modify step unless the container supplies one (no verify, no confirm, no modify URL), no
 * extra headers, nothing to do after the set-password login.
 */
public final class SetPwdDefaults {
    private SetPwdDefaults() {
    }

    public static boolean needVerify(SetPwdCallback callback) {
        return false;
    }

    public static boolean needConfirm(SetPwdCallback callback) {
        return false;
    }

    public static String getSetPwdUrl(SetPwdCallback callback, LoginParams params) {
        return null;
    }

    public static HashMap getSetPwdHeaders(SetPwdCallback callback, LoginParams params) {
        return null;
    }

    public static void onSetPwdResult(SetPwdCallback callback, Activity activity, LoginParams params, String data) {
    }
}
