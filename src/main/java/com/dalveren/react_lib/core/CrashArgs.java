/*
 * Defines string keys and level numbers for crash reporting, and builds Android Bundles that carry
 * a crash type, with or without an issue string.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public class CrashArgs {

    public static final String APP_CAN_KEEP = "android_crash_app_can_keep";

    public static final String CRASH_REQ_STRATEGY = "android_crash_req_strategy";
    public static final String CRASH_REQ_STRATEGY_SUCCESS = "android_crash_req_strategy_success";
    public static final String CRASH_REQ_STRATEGY_FAIL = "android_crash_req_strategy_fail";

    public static final int STRATEGY_LEVEL_ONE = 1;
    public static final int STRATEGY_LEVEL_TWO = 2;
    public static final int STRATEGY_LEVEL_THREE = 3;

    public static final String CRASH_TYPE = "crash_type";
    public static final String ISSUE_MD5 = "issue_md5";

    public static final String CRASH_CAUGHT = "android_crash_caught";
    public static final String APP_CANNOT_OPEN = "android_crash_app_cannot_open";
    public static final String INTO_SAFE_MODE = "android_crash_into_safe_mode";
    public static final String APP_CAN_OPEN = "android_crash_app_can_open";

    /**
     * Returns a new Bundle whose only entry is the crash type under CRASH_TYPE, so a reader
     * calling getString(ISSUE_MD5) on it gets null.
     */
    public static Bundle createCrashBundle(int crashType) {
        Bundle bundle = new Bundle();
        bundle.putInt(CRASH_TYPE, crashType);
        return bundle;
    }

    /**
     * Adds the issue string under ISSUE_MD5 to the crash type; a null issueMd5 is still stored as
     * an entry.
     */
    public static Bundle createCrashBundleWithIssue(int crashType, String issueMd5) {
        Bundle bundle = new Bundle();
        bundle.putInt(CRASH_TYPE, crashType);
        bundle.putString(ISSUE_MD5, issueMd5);
        return bundle;
    }
}
