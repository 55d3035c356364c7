/*
 * Offers a logout interception hook that ignores its interceptor, context and promise and always
 * returns false.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.user.multirn.origin.login.UserInfoModule;

public final class UserInfoInterceptor2 {
    public static boolean intercept(UserInfoModule.LogoutInterceptor interceptor, ReactApplicationContext reactContext, Promise promise) {
        return false;
    }
}
