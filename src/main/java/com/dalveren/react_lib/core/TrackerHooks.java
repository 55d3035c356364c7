/*
 * Static hooks taking a LoginHostCallback that do no work and give fixed answers: a constant tag,
 * tracking always allowed, errors reported as unhandled, requests returned unchanged and
 * navigation left unhandled. The reset, flush and logEvent hooks are empty.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

public final class TrackerHooks {

    public static String getTag(LoginHostCallback site) {
        return LoginHostCallback.DECODED_VALUE;
    }

    public static void reset(LoginHostCallback site) {
        // Empty Implementation..
    }

    public static boolean shouldTrack(LoginHostCallback site, String action) {
        return true;
    }

    public static Boolean onError(LoginHostCallback site, Throwable throwable) {
        // Returns a boxed FALSE that is never null, so callers may unbox the result directly.
        return Boolean.FALSE;
    }

    public static LoginRequest2 wrapRequest(LoginHostCallback site, LoginRequest2 request, LoginParams loginParams) {
        return request;
    }

    public static void flush(LoginHostCallback site) {
        // Empty Implementation..
    }

    public static void logEvent(LoginHostCallback site, String eventName) {
        // Empty Implementation..
    }

    public static boolean handleNavigation(LoginHostCallback site, Activity activity, ViewModel model, String group, String page, String component) {
        return false;
    }

}
