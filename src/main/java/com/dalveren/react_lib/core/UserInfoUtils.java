/*
 * Static helpers reading user and app settings. The user id comes from the UserIdHolder registered
 * in ServiceLocator, and country, device id, domain, environment and region come from the
 * AppConfigProvider there.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

public class UserInfoUtils {
    public static String getCurrentUserId() {
            // A null or empty id is reported as "-1", so callers always receive a non-null string.
            String s = ServiceLocator.INSTANCE.get(UserIdHolder.class).getUserId();
            return s != null && !TextUtils.isEmpty(s) ? s : "-1";
    }

    /**
     * Null counts as destroyed, as does an activity that is finishing or already destroyed.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static String getCountry() {
        return ServiceLocator.INSTANCE.get(AppConfigProvider.class).getAppInfo().getCountry();
    }

    public static String getDeviceId() {
        return ServiceLocator.INSTANCE.get(AppConfigProvider.class).getAppInfo().getDeviceId();
    }

    public static String getDomain() {
        return ServiceLocator.INSTANCE.get(AppConfigProvider.class).getDomain();
    }

    public static String getEnvironment() {
        return ServiceLocator.INSTANCE.get(AppConfigProvider.class).getAppInfo().getEnvironment();
    }

    public static String getRegion() {
        return ServiceLocator.INSTANCE.get(AppConfigProvider.class).getRegion();
    }
}
