/*
 * Collects asset paths, bundle and config file names, storage keys, hot-update defaults and load
 * result codes for the React SDK. ASSETS_PATH, PAGES_IN_BUNDLE, the bundle names, CONFIG_PAGES and
 * FABRIC_ENABLE are non-final statics, so other code can reassign them, unlike the final ones.
 */
package com.dalveren.bke.lib.react.constant;

public class ReactSDKConstant {

    public static String ASSETS_PATH = "file:///android_asset/";
    public static final String BUNDLE_ORIGIN_PATH = "multi_rn_bundle_origin/";
    public static final String BUNDLE_RENAME_PATH = "multi_rn_bundle_rename/";
    public static final String KEY_APK_BUNDLE_DEPENDENCIES = "app_bundle_dependencies_";
    public static final String KEY_APK_BUNDLE_SAVE_STATUS_DEPENDENCIES = "status_app_bundle_dependencies_";
    public static final String RN_HOT_UPDATE_INTERMEDIATE_PATH = "base";
    /**
     * 100 * 1000 * 1000 is 100,000,000 in decimal units; the int product fits before widening to
     * long.
     */
    public static final long DEFAULT_RN_HOT_UPDATE_REQUIRED_SPACE = 100 * 1000 * 1000;

    public static String PAGES_IN_BUNDLE = "spszrn.config.json";
    public static String MAIN_BUNDLE = "core.android.jsbundle";
    public static String EKYC_BUNDLE = "retail_ekyc.android.jsbundle";
    public static String MAIN_BUNDLE_PATCH = "core.android.patch";
    public static String CONFIG_PAGES = "pages";
    public static final int CODE_IS_RN_LOCAL_DEBUG_MODE = 0;
    public static final int DEFAULT_HOT_UPDATE_RESERVE_COUNT = 2;
    public static final int DEFAULT_MAX_HOT_UPDATE_RESERVE_COUNT = 5;
    public static final int DEFAULT_MIN_HOT_UPDATE_RESERVE_COUNT = 2;
    public static final long DEFAULT_CRASH_PROTECTION_DURATION = 10000L;

    public static final String MMKV_SUCCESSFUL_RN_VERSIONS_KEY = "success_rn_versions_mmkv";

    /**
     * Zero means success; every error code sits in the 1000000 range.
     */
    public interface LoadBundleStatus {
        int LOAD_SUCCESS = 0;
        int ERR_CODE_UNKNOWN = 1000000;
        int ERR_CODE_BUNDLE_NAME_EMPTY = 1000010;
        int ERR_CODE_BUNDLE_CHECK_FAILED = 1000011;
        int ERR_CODE_BUNDLE_NOT_EXIST = 1000014;
    }

    /**
     * ReactCommunicationImp writes and ReactRemoteCommunicateManager reads the living-page boolean
     * under this key.
     */
    public static final String HAS_LIVING_REACT_PAGE = "has_living_react_page";

    public static final String MANIFEST_FILE = "manifest.json";

    public static final String PATH_HOST = "@shopee-rn/";

    @Deprecated
    public static boolean FABRIC_ENABLE;
}
