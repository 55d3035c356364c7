/*
 * Scene name strings used to tag log reports about React bundle verification, missing main bundle,
 * hot updates, downloads and bundle run errors; two carry an rn_ prefix, four an android_ prefix.
 */
package com.dalveren.bke.lib.react.constant;

public class LiveLogKey {
    public static final String SCENE_RN_LOAD_VERIFY = "rn_load_verify";
    public static final String SCENE_RN_MAIN_BUNDLE_NOT_FOUND = "rn_main_bundle_not_found";
    public static final String SCENE_HOT_UPDATE_FAILED = "android_multi_hot_update_failed";
    public static final String SCENE_BUNDLE_DOWNLOAD_FAILED = "android_bundle_download_failed";
    public static final String SCENE_HOT_UPDATE_CONFIG_ERROR = "android_multi_hot_update_config_err";
    public static final String SCENE_BUNDLE_RUN_ERR = "android_bundle_run_err";
}
