/*
 * Both checks return false for every service and Activity, so callers never see the feature as
 * enabled.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

public final class ActivityChecks {
    public static boolean isEnabled(LoginService service) {
        return false;
    }

    public static boolean isEnabledFor(LoginService service, @NonNull Activity activity) {
        return false;
    }
}
