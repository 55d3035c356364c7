/*
 * Static logout hook for UserInfoModule that ignores its interceptor, context and promise and
 * reports that nothing was intercepted.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.user.multirn.rename.login.UserInfoModule;

public final class UserInfoInterceptor {

    // Never intercepts
    public static boolean intercept(UserInfoModule.LogoutInterceptor interceptor, ReactApplicationContext reactContext, Promise promise) {
        return false;
    }
}
