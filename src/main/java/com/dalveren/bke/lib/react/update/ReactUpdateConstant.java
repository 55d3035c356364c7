/*
 * Gathers the shared constants of the update code: the success code compared against a response's
 * ret, request keys and paths, archive file names, storage keys and prefixes, cache paths, and
 * event names for reporting. Each is a static final primitive or String set from a constant, so
 * javac copies the value into callers, and a changed value reaches only classes recompiled against
 * it.
 */
package com.dalveren.bke.lib.react.update;

public class ReactUpdateConstant {
    /**
     * code 常量区
     */
    // 请求成功
    public static final int SUCCESS = 0;
    /**
     * APP_VER and APP_VERSION are different keys ("app_ver" vs "appVersion"), as are BUNDLE_VER
     * and BUNDLE_VERSION, so each use must pick the matching spelling.
     */
    public static final String APP_VER = "app_ver";
    public static final String PLATFORM_VER = "platform_ver";
    /**
     * Holds the same string as BUNDLE_TYPE below, so either name refers to the same key.
     */
    public static final String STATUS = "bundle_type";

    // http 交互常量区
    public static final String API_UPDATE = "/query/updateRn";
    /**
     * Response field name; its integer value is compared against SUCCESS.
     */
    public static final String RET = "ret";

    public static final String APP = "app";
    public static final String APP_VERSION = "appVersion";
    public static final String PLATFORM = "platform";
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String BUNDLE_VERSION = "bundleVersion";
    public static final String BUNDLE_VER = "bundle_ver";
    public static final String COUNTRY = "country";
    public static final String BUSINESS = "business";
    public static final String DEVICEID = "deviceId";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String UID = "uid";
    public static final String MITRA_UID = "mitra_uid";
    public static final String SHOPEE_UID = "shopee_uid";
    public static final String TIMESTAMP = "timestamp";
    /**
     * Fixed names for the patch and full archives, in both zip and tar form.
     */
    public static final String PATCH_ZIP_NAME = "patch.zip";
    public static final String PATCH_TAR_NAME = "patch.tar";
    public static final String BUNDLE_TAR_NAME = "bundle.tar";
    public static final String BUNDLE_ZIP_NAME = "bundle.zip";


    // page list
    public static final String PACKAGE_LIST = "package/list";

    // package get
    public static final String PACKAGE_GET = "package/get";
    /**
     * Same "package/" prefix as PACKAGE_LIST and PACKAGE_GET; PAGE_NO and PAGE_SIZE name the
     * paging parameters.
     */
    public static final String PACKAGE_GET_BY_VER = "package/get_by_ver";
    public static final String PAGE_NO = "page_no";
    public static final String PAGE_SIZE = "page_size";

    public static final String REACT_UPDATE_PREFENCE_KEY = "react_update_version";
    /**
     * Ends in an underscore, as does KEY_BUNDLE_UPDATE_CONFIG, so it reads as a prefix meant to
     * have a suffix appended.
     */
    public static final String REACT_UPDATE_DEPENDENCY_CONFIG_KEY = "react_updated_dependencies_";

    public static final String KEY_BUNDLE_UPDATE_CONFIG = "update_config_";

    public static final String KEY_BUNDLE_VER_FOR_SIGNATURE = "bundleVer";

    /**
     * Passed as an MMKV instance id, so it names a separate store rather than a key inside one.
     */
    public static final String MMKV_ID_REACT_CACHE_WHITELIST = "react_whitelist_mmkv";

    public static final String KEY_BUNDLE_ALL_FILES_MD5 = "allFilesMd5";

    public static final String KEY_INVALID_RN_UPDATE_VERSION = "invalid_rn_update_version";

    public static final String MULTI_RN_FALL_BACK = "multi_rn_fall_back";

    public static final String REACT_SIGNATURES = "react_signatures";

    /**
     * service 常量区
     */
    public static final String RN_HOT_UPDATE_CACHE_PATH = "multi_hot_update_cache";
    /**
     * Starts with "/" while RN_HOT_UPDATE_CACHE_PATH does not, so the two are joined to base paths
     * in different ways.
     */
    public static final String STORAGE_PATH = "/multi_hot_update";

    /**
     * event 区
     */
    public static final String EVENT_MULTI_HOT_UPDATE_BEGIN = "MULTI_HOT_UPDATE_BEGIN";
    /**
     * Event names come in BEGIN, SUCCESS and FAILED groups for the whole update, download,
     * generation and copy stages.
     */
    public static final String EVENT_MULTI_HOT_UPDATE_SUCCESS = "MULTI_HOT_UPDATE_SUCCESS";
    public static final String EVENT_MULTI_HOT_UPDATE_FAILED = "MULTI_HOT_UPDATE_FAILED";

    // 下载
    public static final String EVENT_MULTI_BUNDLE_DOWNLOAD_BEGIN = "MULTI_BUNDLE_DOWNLOAD_BEGIN";
    public static final String EVENT_MULTI_BUNDLE_DOWNLOAD_SUCCESS = "MULTI_BUNDLE_DOWNLOAD_SUCCESS";
    public static final String EVENT_MULTI_BUNDLE_DOWNLOAD_FAILED = "MULTI_BUNDLE_DOWNLOAD_FAILED";

    public static final String EVENT_MULTI_BUNDLE_SIGNATURE_FAILED = "MULTI_BUNDLE_SIGNATURE_FAILED";

    // 生成
    public static final String EVENT_MULTI_BUNDLE_GENERATE_BEGIN = "MULTI_BUNDLE_GENERATE_BEGIN";
    public static final String EVENT_MULTI_BUNDLE_GENERATE_SUCCESS = "MULTI_BUNDLE_GENERATE_SUCCESS";

    /**
     * The DIFF and FULL variants tell failures on the patch path apart from failures on the
     * full-archive path.
     */
    public static final String EVENT_MULTI_BUNDLE_DIFF_MD5_FAILED = "MULTI_BUNDLE_DIFF_MD5_FAILED";
    public static final String EVENT_MULTI_BUNDLE_DIFF_MERGE_FAILED = "MULTI_BUNDLE_DIFF_MERGE_FAILED";

    public static final String EVENT_MULTI_BUNDLE_FULL_MD5_FAILED = "MULTI_BUNDLE_FULL_MD5_FAILED";

    public static final String EVENT_MULTI_BUNDLE_DIFF_DETAR_FAILED = "MULTI_BUNDLE_DIFF_DETAR_FAILED";
    public static final String EVENT_MULTI_BUNDLE_FULL_DETAR_FAILED = "MULTI_BUNDLE_FULL_DETAR_FAILED";

    public static final String EVENT_MULTI_BUNDLE_GENERATE_FAILED = "MULTI_BUNDLE_GENERATE_FAILED";

    // 挪动
    public static final String EVENT_MULTI_BUNDLE_COPY_BUNDLE_SUCCESS = "MULTI_BUNDLE_COPY_BUNDLE_SUCCESS";
    public static final String EVENT_MULTI_BUNDLE_COPY_BUNDLE_FAILED = "MULTI_BUNDLE_COPY_BUNDLE_FAILED";
    public static final String EVENT_MULTI_BUNDLE_COPY_BUNDLE_BEGIN = "MULTI_BUNDLE_COPY_BUNDLE_BEGIN";

    // retry
    public static final String EVENT_MULTI_BUNDLE_RETRY_UPDATE = "MULTI_BUNDLE_RETRY_UPDATE";

    /**
     * A single event with no BEGIN or SUCCESS counterpart.
     */
    public static final String EVENT_MULTI_BUNDLE_DEVICE_STORAGE_NOT_AVAILABLE = "MULTI_BUNDLE_DEVICE_STORAGE_NOT_AVAILABLE";
}
