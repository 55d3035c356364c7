package com.dalveren.react_lib.core;

import android.app.Activity;

/** Default bodies of SofttokenLoginService members: nothing extra to attach, the auth result is not intercepted. */
public final class ViewModelDefaults {
    private ViewModelDefaults() {
    }

    public static void setBiometricRequest(SofttokenLoginService service, BiometricRequest request) {
    }

    public static boolean handleLoginResponse(SofttokenLoginService service, Activity activity, LoginResponse response, LoginParams params) {
        return false;
    }

    public static void handleRequest(SofttokenLoginService service, BaseRequest request, LoginParams params) {
    }
}
