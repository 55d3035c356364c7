package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.constant.FallbackCause;

/** ReactInterface's default answers (as its callers' fallbacks read them: 2 kept versions, a 10 s crash window). */
public final class ReactInterfaceDefaults {

    private ReactInterfaceDefaults() {
    }

    public static String getAppBundleAllFilesMd5(ReactInterface r, String bundleName, int version) {
        return r.getAppBundleAllFilesMd5(bundleName);
    }

    public static int cacheMaxHotUpdatedVersionCount(ReactInterface r) {
        return 2;
    }

    public static long crashProtectionDuration(ReactInterface r) {
        return 10000L;
    }

    public static void onRNVersionFallback(ReactInterface r, FallbackCause cause, String desc) {
    }

    /** No space beyond what is free is asked for by default. */
    public static long storageSizeRequiredForRnHotUpdate(ReactInterface r) {
        return 0L;
    }
}
