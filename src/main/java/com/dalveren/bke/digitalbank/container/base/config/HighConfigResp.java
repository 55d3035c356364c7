/*
 * Holds a remote configuration response as a tree of plain public data holders that Gson fills
 * from JSON. Each field is bound to a JSON key through @SerializedName. The top-level class
 * gathers one holder per feature area, and most holders carry a nested ConfigVersionInfo next to
 * their own switches, limits and lists. Defaults come only from field initializers, so they hold
 * for keys that are absent from the JSON, while an explicit JSON null overwrites an object-typed
 * field with null. Gson can run these initializers because every nested class here has an implicit
 * no-argument constructor.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.IssueEntity;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.TypeMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Root of the response. Gson's reflective parsing also fills fields inherited from BaseConfigResp.
 * Every field here is public and mutable, so any holder of a parsed instance can change values
 * that other readers see afterwards.
 */
@TypeMarker
public class HighConfigResp extends BaseConfigResp {
    /**
     * Copied into each new NetDiagnosisConfig as requestSamplingRate. It takes effect only when
     * request_sampling_rate is missing from the payload, and a payload value replaces it without
     * any range check.
     */
    public static final float DEFAULT_REQUEST_SAMPLE_RATE = 0.01f;
    /**
     * Fallbacks for NetDiagnosisConfig's request_time_upper_limit and request_time_lower_limit.
     * They are copied into each NetDiagnosisConfig at construction, so a response that omits those
     * keys keeps 2 and 5 respectively.
     */
    public static final int DEFAULT_REQUEST_TIME_UPPER_LIMIT = 2;
    public static final int DEFAULT_REQUEST_TIME_LOWER_LIMIT = 5;

    /**
     * Fallbacks for BankingSerConfig's self-sign intervals, boxed into Integer fields there. They
     * apply when selfSignIntervalBeforeExpiration or selfSignIntervalAfterExpiration is absent,
     * giving 48 and 180.
     */
    public static final int DEFAULT_SELF_SIGNED_INTERVAL_BEFORE_EXPIRATION = 48;
    public static final int DEFAULT_SELF_SIGNED_INTERVAL_AFTER_EXPIRATION = 180;

    /**
     * This field and the five after it have no initializer, so each stays null whenever its key is
     * missing. Callers must null-check them before reading, unlike every holder from
     * banking_fabric_config onward.
     */
    @SerializedName("rn_multi_hot_update")
    public BankingMultiRnConfig bankingMultiRnConfig;
    @SerializedName("banking_new_login_config")
    public BankingNewLoginConfig bankingNewLoginConfig;
    @SerializedName("banking_quick_fix_config")
    public BankingQuickFixConfig bankingQuickFixConfig;
    @SerializedName("banking_rn_new_container_config")
    public BankingRNNewContainerConfig bankingRNNewContainerConfig;
    @SerializedName("banking_rn_setting_config")
    public BankingRnSettingConfig bankingRnSettingConfig;
    @SerializedName("banking_rtc_config")
    public BankingRtcConfig bankingRtcConfig;
    /**
     * From here to the end of the field list, every top-level holder is created during
     * construction. An absent key therefore yields an object carrying its own defaults rather than
     * null; only an explicit JSON null leaves the field null.
     */
    @SerializedName("banking_fabric_config")
    public BankingFabricConfig bankingFabricConfig = new BankingFabricConfig();
    @SerializedName("banking_turbo_module_config")
    public BankingTurboModuleConfig bankingTurboModuleConfig = new BankingTurboModuleConfig();
    @SerializedName("banking_diagnose_config")
    public NetDiagnosisConfig netDiagnosisConfig = new NetDiagnosisConfig();
    @SerializedName("banking_react_update_config")
    public BankingReactUpdateConfig bankingReactUpdateConfig = new BankingReactUpdateConfig();
    @SerializedName("banking_upload_contact")
    public BankingUploadContactConfig bankingUploadContactConfig = new BankingUploadContactConfig();
    @SerializedName("banking_upload_applist")
    public BankingUploadApplistConfig bankingUploadApplistConfig = new BankingUploadApplistConfig();
    @SerializedName("banking_net_retry")
    public BankingNetRetryConfig bankingNetRetryConfig = new BankingNetRetryConfig();
    @SerializedName("banking_net_httpdns_v2_config")
    public BankingNetHttpDNSV2Config bankingNetHttpDNSV2Config = new BankingNetHttpDNSV2Config();
    @SerializedName("banking_event_center_config")
    public BankingEventCenterConfig bankingEventCenterConfig = new BankingEventCenterConfig();
    @SerializedName("banking_hot_release_report_config")
    public BankingHotReleaseReportConfig bankingHotReleaseReportConfig = new BankingHotReleaseReportConfig();
    @SerializedName("banking_home_page_preload_config")
    public BankingHomePagePreloadConfig bankingHomePagePreloadConfig = new BankingHomePagePreloadConfig();
    @SerializedName("banking_stability_feature_config")
    public BankingStabilityFeatureConfig bankingStabilityFeatureConfig = new BankingStabilityFeatureConfig();
    @SerializedName("banking_dex2oat_config")
    public BankingDex2OatConfig bankingDex2OatConfig = new BankingDex2OatConfig();
    @SerializedName("banking_xcrash_monitor_config")
    public BankingXCrashMonitorConfig bankingXCrashMonitorConfig = new BankingXCrashMonitorConfig();
    @SerializedName("banking_sentry_options_config")
    public BankingSentryOptionsConfig bankingSentryOptionsConfig = new BankingSentryOptionsConfig();
    @SerializedName("banking_startup_task_monitor_config")
    public BankingStartUpTaskMonitorConfig bankingStartUpTaskMonitorConfig = new BankingStartUpTaskMonitorConfig();
    @SerializedName("banking_ser_config")
    public BankingSerConfig banking_ser_config = new BankingSerConfig();
    @SerializedName("uploadVersionConfig")
    public UploadVersionConfig uploadVersionConfig = new UploadVersionConfig();
    @SerializedName("banking_log_config")
    public BankingLogConfig banking_log_config = new BankingLogConfig();
    @SerializedName("banking_auth_config")
    public BankingAuthConfig banking_auth_config = new BankingAuthConfig();
    @SerializedName("banking_web_bridge_config")
    public BankingWebBridgeConfig bankingWebBridgeConfig = new BankingWebBridgeConfig();
    @SerializedName("banking_time_config")
    public BankingTimeConfig banking_time_config = new BankingTimeConfig();
    @SerializedName("banking_longpoll_config")
    public BankingLongpollConfig banking_longpoll_config = new BankingLongpollConfig();
    @SerializedName("banking_error_code_config")
    public BankingErrorCodeConfig banking_error_code_config = new BankingErrorCodeConfig();
    @SerializedName("banking_net_error_report_config")
    public NetErrorReportConfig banking_net_error_report_config = new NetErrorReportConfig();
    @SerializedName("banking_ekyc_config")
    public BankingEkycConfig bankingEkycConfig = new BankingEkycConfig();
    @SerializedName("banking_facial_verify_config")
    public BankingFacialVerifyConfig bankingFacialVerifyConfig = new BankingFacialVerifyConfig();
    @SerializedName("banking_env_config")
    public BankingEnvConfig bankingEnvConfig = new BankingEnvConfig();
    /**
     * The key is spelled banking_net_encrpty_config. Gson matches key names exactly, so the
     * annotation and the payload must use the same spelling for this holder to receive any values.
     */
    @SerializedName("banking_net_encrpty_config")
    public BankingNetEncryptConfig banking_net_encrpty_config = new BankingNetEncryptConfig();
    @SerializedName("banking_white_list_config")
    public BankingWhiteListConfig banking_white_list_config = new BankingWhiteListConfig();
    @SerializedName("banking_security_config")
    public BankingSecurityConfig banking_security_config = new BankingSecurityConfig();
    @SerializedName("banking_apm_config")
    public BankingApmConfig banking_apm_config = new BankingApmConfig();
    @SerializedName("banking_login_config")
    public BankingLoginConfig banking_login_config = new BankingLoginConfig();
    @SerializedName("banking_mdap_config")
    public BankingMdapConfig banking_mdap_config = new BankingMdapConfig();
    @SerializedName("banking_apm_event_tracker_config")
    public BankingApmEventTrackerConfig bankingApmEventTrackerConfig = new BankingApmEventTrackerConfig();
    @SerializedName("banking_qr_scan_config")
    public BankingQrScanConfig bankingQrScanConfig = new BankingQrScanConfig();
    @SerializedName("banking_dr_config")
    public BankingDrConfig bankingDrConfig = new BankingDrConfig();
    @SerializedName("banking_network_sign_config")
    public BankingNetSignConfig bankingNetSignConfig = new BankingNetSignConfig();
    @SerializedName("banking_encrypt_config")
    public BankingEncryptConfig bankingEncryptConfig = new BankingEncryptConfig();
    @SerializedName("banking_launch_config")
    public BankingLaunchConfig bankingLaunchConfig = new BankingLaunchConfig();
    @SerializedName("banking_ds_config")
    public BankingDsConfig bankingDsConfig = new BankingDsConfig();
    @SerializedName("banking_route_config")
    public BankingRouteConfig bankingRouteConfig = new BankingRouteConfig();
    @SerializedName("banking_webview_host_whitelist_config")
    public BankingWebviewHostWhitelistConfig bankingWebviewHostWhitelistConfig = new BankingWebviewHostWhitelistConfig();
    /**
     * Two separate live chat holders are read from keys that differ only by an underscore,
     * banking_livechat_config and banking_live_chat_config. Each is parsed independently, and
     * neither one's values affect the other's.
     */
    @SerializedName("banking_livechat_config")
    public BankingLiveChatConfig bankingLiveChatConfig = new BankingLiveChatConfig();
    @SerializedName("banking_live_chat_config")
    public BankingLiveChatConfigV2 bankingLiveChatConfigV2 = new BankingLiveChatConfigV2();

    /**
     * When the payload lacks this object's keys, the instance keeps enable false and a null
     * config.
     */
    public static class BankingFabricConfig {
        @SerializedName("enable")
        public boolean enable;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Per-module switches and ratios are keyed by module name. Both maps stay null when their keys
     * are absent, so readers must null-check them. The overall switch starts true.
     */
    public static class BankingTurboModuleConfig {
        @SerializedName("turbo_module_enable_list")
        public Map<String, Boolean> turboModuleEnableList;
        @SerializedName("turbo_module_enable_ratio_list")
        public Map<String, Float> turboModuleEnableRatioList;
        @SerializedName("turbo_module_enable_switch")
        public boolean turboModuleEnableSwitch = true;
    }

    /**
     * enable starts false, so this feature stays off unless the payload turns it on. errorList is
     * null whenever error_code_list is absent, and the three numeric fields start from the class
     * constants.
     */
    public static class NetDiagnosisConfig {
        @SerializedName("enable")
        public boolean enable = false;
        @SerializedName("enableReportForLongTimeRequest")
        public boolean enableReportForLongTimeRequest = true;
        @SerializedName("error_code_list")
        public List<String> errorList;
        @SerializedName("request_time_upper_limit")
        public int requestTimeUpperLimit = DEFAULT_REQUEST_TIME_UPPER_LIMIT;
        @SerializedName("request_time_lower_limit")
        public int requestTimeLowerLimit = DEFAULT_REQUEST_TIME_LOWER_LIMIT;
        @SerializedName("request_sampling_rate")
        public float requestSamplingRate = DEFAULT_REQUEST_SAMPLE_RATE;
    }

    /**
     * All three customize flags default to false, and config is null when absent. A payload that
     * sends only config leaves all three flags off.
     */
    public static class BankingReactUpdateConfig {
        @SerializedName("config")
        public ConfigVersionInfo config;

        @SerializedName("customizeCleanOldPackage")
        public boolean customizeCleanOldPackage = false;
        @SerializedName("customizeHandleFallbackStrategy")
        public boolean customizeHandleFallbackStrategy = false;
        @SerializedName("customizeHandleFallbackCleanApp")
        public boolean customizeHandleFallbackCleanApp = false;

    }

    /**
     * Defaults to enabled with interval 24. The unit of interval is not fixed anywhere in this
     * class, so readers define its meaning.
     */
    public static class BankingUploadContactConfig {
        @SerializedName("enable")
        public boolean enable = true;
        @SerializedName("interval")
        public int interval = 24;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Defaults to enabled with interval 7, using the same field layout as the contact upload
     * holder above.
     */
    public static class BankingUploadApplistConfig {
        @SerializedName("enable")
        public boolean enable = true;
        @SerializedName("interval")
        public int interval = 7;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Defaults to enabled. Both blacklist and whitelist are null when absent, and this class
     * defines no precedence between them if both are sent.
     */
    public static class BankingNetRetryConfig {
        @SerializedName("enable")
        public boolean enable = true;
        @SerializedName("blacklist")
        public List<String> blacklist;
        @SerializedName("whitelist")
        public List<String> whitelist;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Defaults give enable and isHttpDNSPrior true, isOnlySupportIPV4 false, and both downgrade
     * thresholds 3. resolveServerHost, httpErrorCodeWhiteList, config and
     * resolveServerDegradeIPList are all null unless the payload supplies them.
     */
    public static class BankingNetHttpDNSV2Config {
        @SerializedName("enable")
        public boolean enable = true;
        @SerializedName("resolve_server_host")
        public String resolveServerHost;
        @SerializedName("is_http_dns_prior")
        public boolean isHttpDNSPrior = true;
        @SerializedName("is_only_support_ipv4")
        public boolean isOnlySupportIPV4 = false;
        @SerializedName("request_failed_downgrade_threshold")
        public int requestFailedDowngradeThreshold = 3;
        @SerializedName("connect_failed_downgrade_threshold")
        public int connectFailedDowngradeThreshold = 3;
        /**
         * A primitive int array that is null, not empty, when the key is absent, so length checks
         * need a null guard first.
         */
        @SerializedName("http_error_code_whitelist")
        public int[] httpErrorCodeWhiteList;
        @SerializedName("config")
        public ConfigVersionInfo config;

        @SerializedName("resolve_server_degrade_iplist")
        public List<String> resolveServerDegradeIPList;

    }

    /**
     * By default the count threshold is 20 and the time threshold is 30000 milliseconds.
     */
    public static class BankingEventCenterConfig {
        //事件上报开关
        @SerializedName("event_center_enable")
        public boolean eventCenterEnable = true;
        //事件上报阈值
        @SerializedName("event_center_report_count_limit")
        public int eventCenterReportCountLimit = 20;
        //事件上报时间阈值 默认30s
        @SerializedName("event_center_time_interval")
        public long eventCenterTimeInterval = 30000L;

        /**
         * The retry settings default to 2 retries with a delay of 2000. The delay field is a long
         * like the interval above, though its unit is not stated here.
         */
        @SerializedName("event_center_retry_count")
        public int eventCenterRetryCount = 2;

        @SerializedName("event_center_retry_delay")
        public long eventCenterRetryDelay = 2000;
        @SerializedName("config")
        public ConfigVersionInfo config;

        /**
         * The default list is built from two encoded literals resolved through
         * StringDecoder.applyKey each time an instance is constructed. Copying Arrays.asList into
         * an ArrayList makes the list resizable. A payload value replaces the whole list rather
         * than adding to these entries.
         */
        @SerializedName("event_center_ignore_tags")
        public List<String> eventCenterIgnoredTAGList = new ArrayList<>(Arrays.asList(
                StringDecoder.applyKey("1417161D12","wvuuwvwww"),
                StringDecoder.applyKey("110C19141A1E1529161A1B111C10","uuwuwwvvu")));
    }

    /**
     * The Java field name differs from its key, report_enable. The field defaults to false, so
     * reporting stays off unless that key is sent as true.
     */
    public static class BankingHotReleaseReportConfig {
        @SerializedName("report_enable")
        public boolean hotReleaseReportEnable = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Both flags start true. A payload that sends only enabled false still leaves renderEnabled
     * true, because the two flags are independent.
     */
    public static class BankingHomePagePreloadConfig {
        @SerializedName("enabled")
        public boolean enabled = true;
        @SerializedName("renderEnabled")
        public boolean renderEnabled = true;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * patronsEnabled starts false, so this feature needs an explicit true from the payload.
     */
    public static class BankingStabilityFeatureConfig {
        @SerializedName("patronsEnabled")
        public boolean patronsEnabled = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    public static class BankingDex2OatConfig {
        @SerializedName("enabled")
        public boolean enabled = true;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * By default the overall and native flags are on, while the Java crash and ANR flags are off.
     * Each flag is read independently, and nothing here ties the sub-flags to the overall one.
     */
    public static class BankingXCrashMonitorConfig {
        @SerializedName("xcrash_overall_crash_anr_monitor_enable")
        public boolean xCrashOverallCrashAnrMonitorEnable = true;
        @SerializedName("xcrash_java_crash_monitor_enable")
        public boolean xCrashJavaCrashMonitorEnable = false;
        @SerializedName("xcrash_native_crash_monitor_enable")
        public boolean xCrashNativeCrashMonitorEnable = true;
        @SerializedName("xcrash_anr_monitor_enable")
        public boolean xCrashAnrMonitorEnable = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * The Java field starts with a capital letter, OkHttpEnable, so code must use that exact name.
     * It is bound to okhttp_enabled and defaults to true.
     */
    public static class BankingSentryOptionsConfig {
        @SerializedName("okhttp_enabled")
        public boolean OkHttpEnable = true;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Off by default, so startup task reporting needs startup_task_report_enable true in the
     * payload.
     */
    public static class BankingStartUpTaskMonitorConfig {
        @SerializedName("startup_task_report_enable")
        public boolean startUpTaskReportEnable = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * The two Nullable Integer fields stay null unless sent, so null means "not configured" and
     * readers must choose their own fallback. The two self-sign intervals instead start at 48 and
     * 180 from the class constants.
     */
    public static class BankingSerConfig {

        @SerializedName("ssl_max_fail_times")
        @Nullable
        public Integer ssl_max_fail_times = null;

        @SerializedName("ssl_fail_time_interval")
        @Nullable
        public Integer ssl_fail_time_interval = null;

        /**
         * Null when absent, so this field needs a null guard before it is used as a URL.
         */
        @SerializedName("ssl_zip_download_url")
        public String ssl_zip_download_url;

        @SerializedName("selfSignIntervalBeforeExpiration")
        public Integer selfSignIntervalBeforeExpiration = DEFAULT_SELF_SIGNED_INTERVAL_BEFORE_EXPIRATION;

        @SerializedName("selfSignIntervalAfterExpiration")
        public Integer selfSignIntervalAfterExpiration = DEFAULT_SELF_SIGNED_INTERVAL_AFTER_EXPIRATION;

        /**
         * Starts as an empty array, so a missing key gives length zero instead of null. An
         * explicit JSON null still yields null.
         */
        @SerializedName("ssl_server_hash_list")
        public String[] ssl_server_hash_list = new String[]{};

        /**
         * Unlike most holders, the version block here is created up front. config is therefore
         * non-null unless the payload sends null for it.
         */
        @SerializedName("config")
        public ConfigVersionInfo config = new ConfigVersionInfo();

        /**
         * Null when trackingDrHash is absent. No default is provided.
         */
        @SerializedName("trackingDrHash")
        public String trackingDrHash;

    }

    /**
     * versionConfig is created eagerly, so it is non-null by default. Its own forcedVersion and
     * config stay null until the payload fills them.
     */
    public static class UploadVersionConfig {
        @SerializedName("versionConfig")
        public VersionConfig versionConfig = new VersionConfig();
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * logLevel starts at 0 and scenePriority at null. isUploadAuroraZipSuccess starts true and
     * needCheckCanFlush false.
     */
    public static class BankingLogConfig {
        @SerializedName("logLevel")
        public int logLevel = 0;
        @SerializedName("ScenePriority")
        public String scenePriority;
        @SerializedName("isUploadAuroraZipSuccess")
        public boolean isUploadAuroraZipSuccess = true;
        /**
         * 100 * 1024 * 1024 is evaluated in int arithmetic as 104857600, then widened to long. The
         * two fields below carry an L suffix, so their products are computed in long.
         */
        @SerializedName("max_upload_file_size")
        public long maxUploadFileSize = 100 * 1024 * 1024;
        /**
         * The maximum is 500 * 1024 * 1024L, or 524288000. The threshold below is 400 * 1024 *
         * 1024L, or 419430400, so by default the threshold sits 104857600 under the maximum.
         */
        @SerializedName("max_xlog_dir_size")
        public long maxXlogDirSize = 500 * 1024 * 1024L;
        @SerializedName("threshold_xlog_dir_size")
        public long thresholdXlogDirSize = 400 * 1024 * 1024L;
        @SerializedName("need_check_can_flush")
        public boolean needCheckCanFlush = false;
        /**
         * An int defaulting to 800. Its unit is not fixed by this class.
         */
        @SerializedName("need_check_memory_avail")
        public int needCheckMemoryAvail = 800;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * Three of the four flags start true. isOpenPinLogin has no initializer and so is false unless
     * the payload sets it.
     */
    public static class BankingAuthConfig {
        @SerializedName("isOpenBiometrics")
        public boolean isOpenBiometrics = true;
        @SerializedName("isOpenPinLogin")
        public boolean isOpenPinLogin;
        @SerializedName("isOpenShopeeConnect")
        public boolean isOpenShopeeConnect = true;
        @SerializedName("isOpenWebErrorReport")
        public boolean isOpenWebErrorReport = true;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }


    /**
     * Starts as an empty HashMap, so lookups on a default instance find nothing rather than
     * failing on null. A payload map replaces it entirely.
     */
    public static class BankingWebBridgeConfig {
        @SerializedName("hostWhiteList")
        public Map<String, List<String>> hostWhiteList = new HashMap<>();
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * By default retryCount is 3 and retryTime is 60 * 1000, which is 60000.
     */
    public static class BankingTimeConfig {
        @SerializedName("retryCount")
        public int retryCount = 3;
        @SerializedName("retryTime")
        public int retryTime = 60 * 1000;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * The limits default to 1000 for normal requests and 3000 after errors.
     */
    public static class BankingLongpollConfig {
        @SerializedName("normalRequestLimit")
        public int normalRequestLimit = 1000;
        @SerializedName("errorRequestLimit")
        public int errorRequestLimit = 3000;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Every nested map and the antifraud fields are null unless the payload sends them, so each
     * lookup needs a null guard.
     */
    public static class BankingErrorCodeConfig {
        @SerializedName("config")
        public ConfigVersionInfo config;
        @SerializedName("antifraudActions")
        public String[] antifraudActions = null;
        @SerializedName("antifraud")
        public String antifraud;
        @SerializedName("error_code_map")
        public AuthErrorCodeMap error_code_map;
        @SerializedName("biz_error_code_map")
        public BizErrorCodeMap biz_error_code_map;
        /**
         * This field is bound to the key customized_msg_list although its Java name ends in _map.
         * It is an array of CustomizedMsgMap elements.
         */
        @SerializedName("customized_msg_list")
        public CustomizedMsgMap[] customized_msg_map;
        @SerializedName("token_diff_error_code_map")
        public TokenDiffErrorCodeMap token_diff_error_code_map;
    }


    /**
     * normalReportConfig and config are both null when absent.
     */
    public static class NetErrorReportConfig {

        @SerializedName("normalReportConfig")
        public NormalReportConfig normalReportConfig;

        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * The Java field count is bound to ocr_limit_count and defaults to 10000. photoLimitSize and
     * identificationLimitSize have no initializer and read 0 when absent.
     */
    public static class BankingEkycConfig {
        @SerializedName("ocr_limit_count")
        public int count = 10000;
        @SerializedName("photo_limit_size")
        public int photoLimitSize;
        @SerializedName("identification_limit_size")
        public int identificationLimitSize;
        /**
         * The timeout is 60 * 1000L, or 60000. Processing and result interval default to 1000
         * each, and flash duration defaults to 0.
         */
        @SerializedName("auto_capture_timeout_duration")
        public long autoCaptureTimeoutDuration = 60 * 1000L;
        @SerializedName("auto_capture_processing_duration")
        public long autoCaptureProcessingDuration = 1000L;
        @SerializedName("auto_capture_result_interval")
        public long autoCaptureResultInterval = 1000L;
        @SerializedName("auto_capture_flash_duration")
        public long autoCaptureFlashDuration = 0L;
        /**
         * Off by default.
         */
        @SerializedName("ktp_image_more_compress_enabled")
        public boolean ktpImageMoreCompressEnabled = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Each timeout is 2 * 60 * 1000, which is 120000 computed in int arithmetic and widened to
     * long. That equals two minutes if read as milliseconds, as the names state.
     */
    public static class BankingFacialVerifyConfig {
        @SerializedName("isUpdateModel")
        public boolean isUpdateModel = false;
        @SerializedName("connectTimeoutMillis")
        public long connectTimeoutMillis = 2 * 60 * 1000;
        @SerializedName("readTimeoutMillis")
        public long readTimeoutMillis = 2 * 60 * 1000;
        @SerializedName("writeTimeoutMillis")
        public long writeTimeoutMillis = 2 * 60 * 1000;
        /**
         * Deep-fake checking starts on, while interaction and model update start off.
         */
        @SerializedName("enableDeepFakeCheck")
        public boolean enableDeepFakeCheck = true;
        @SerializedName("enableInteraction")
        public boolean enableInteraction = false;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * Defaults are 5 for maxServerErrorCount and 3 for perURLMaxErrorCount.
     */
    public static class BankingEnvConfig {
        @SerializedName("maxServerErrorCount")
        public int maxServerErrorCount = 5;
        @SerializedName("perURLMaxErrorCount")
        public int perURLMaxErrorCount = 3;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Both flags default to false and are read independently.
     */
    public static class BankingNetEncryptConfig {
        @SerializedName("needEncrypt")
        public boolean needEncrypt = false;
        @SerializedName("enableEncrypt")
        public boolean enableEncrypt = false;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * whiteList is null, not empty, when absent.
     */
    public static class BankingWhiteListConfig {
        @SerializedName("whiteList")
        public String[] whiteList;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * By default securityGetDeviceDataInterval is 1500 and securityPollPeriodMills is 30 * 1000,
     * or 30000.
     */
    public static class BankingSecurityConfig {
        @SerializedName("securityGetDeviceDataInterval")
        public int securityGetDeviceDataInterval = 1500; // 1500ms
        @SerializedName("securityPollPeriodMills")
        public int securityPollPeriodMills = 30*1000; // 30s
        /**
         * The Java name onfigContent differs from its key, configContent. Code must read the field
         * by its Java name, while the payload uses the key.
         */
        @SerializedName("configContent")
        public String onfigContent;
        /**
         * Bound to screen_sharing_white_list and null when absent. appStoreList below is null in
         * the same way.
         */
        @SerializedName("screen_sharing_white_list")
        public List<String> deviceModelList; // 可录屏白名单
        @SerializedName("app_store_list")
        public List<String> appStoreList;
        @SerializedName("config")
        public ConfigVersionInfo config;

        /**
         * The flag starts true. The rule list is bound to the key blackNewSAPUrlList and starts as
         * an empty ArrayList, so iteration over a default instance sees no rules.
         */
        @SerializedName("isOpenNewSAP")
        public boolean isOpenNewSAP = true;
        @SerializedName("blackNewSAPUrlList")
        public List<UrlBlackRuleConfig> blackNewSAPUrlRuleList = new ArrayList<>();

        /**
         * domain and path default to empty strings, so a rule missing either key yields "" instead
         * of null.
         */
        public static class UrlBlackRuleConfig{
            @SerializedName("domain")
            public String domain = "";
            @SerializedName("path")
            public String path = "";
        }

        /**
         * Both blocking flags start true, so the payload must send false to turn either one off.
         */
        @SerializedName("block_malware")
        public boolean blockMalware = true;

        @SerializedName("block_screen_sharing")
        public boolean blockScreenShare = true;

    }

    /**
     * memoryOpenVersionCode defaults to 22400 when absent. bankingMemoryConfig has no initializer
     * and is null unless sent.
     */
    public static class BankingApmConfig {
        @SerializedName("banking_memory_open_version_code")
        public int memoryOpenVersionCode = 22400;
        @SerializedName("config")
        public ConfigVersionInfo config;

        @SerializedName("banking_memory_config")
        public BankingMemoryConfig bankingMemoryConfig;
    }

    /**
     * All three durations default to 0 when absent, and their units are not fixed by this class.
     * Both boolean switches start true.
     */
    public static class BankingLoginConfig {
        //最长登陆时候
        @SerializedName("max_session_time")
        public long maxLoginTime = 0;
        //注销提醒时间
        @SerializedName("logout_alert_ahead_time")
        public long waitTime = 0;
        //持续登录时长
        @SerializedName("max_extended_session_time")
        public long maxExtendedLoginTime = 0;
        //多并发 pin 登录优化配置，默认为true,远端可配置开关
        @SerializedName("merge_pin_login_enable")
        public boolean mergePinLoginEnable = true;
        //登录结束后并发处理的任务，默认为true,远端可配置开关
        @SerializedName("async_req_after_login_enable")
        public boolean asyncReqAfterLoginEnable = true;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * The session replay settings default to off, with sample rate 0.001 and a sample interval of
     * 2 * 24 * 60 * 60f, or 172800. Masking is on by default, and the report delays span 1000 to
     * 5000.
     */
    public static class BankingMdapConfig {//性能监控模块的配置Config
        //需要屏蔽区域mask 正则
        @SerializedName("mdap_session_replay_mask_rules")
        public String mdap_session_replay_mask_rules;
        // sessionReplay 用户白名单
        @SerializedName("mdap_session_replay_user_whitelist")
        public String[] mdap_session_replay_user_whitelist;
        // sessionReplay 白名单页面List
        @SerializedName("mdap_session_replay_page_whitelist")
        public String[] mdap_session_replay_page_whitelist;
        // 是否启用 mdap_session_replay
        @SerializedName("mdap_session_replay_enabled")
        public boolean mdap_session_replay_enabled = false;
        // 录屏采样率
        @SerializedName("mdap_session_replay_sample_rate")
        public float mdap_session_replay_sample_rate = 0.001f;
        // 录屏最大渲染时长阈值
        @SerializedName("mdap_session_replay_max_render_duration")
        public float mdap_session_replay_max_render_duration = 700f;
        // 录屏最大记录时长阈值
        @SerializedName("mdap_session_replay_max_record_duration")
        public float mdap_session_replay_max_record_duration = 3000f;
        // 录屏采样间隔
        @SerializedName("mdap_session_replay_sample_interval")
        public float mdap_session_replay_sample_interval = 2 * 24 * 60 * 60f;
        // 录屏启动策略
        @SerializedName("mdap_session_replay_start_strategy")
        public int mdap_session_replay_start_strategy = 1;
        // 录屏结束策略
        @SerializedName("mdap_session_replay_finish_strategy")
        public int mdap_session_replay_finish_strategy = 1;
        // 上报策略
        @SerializedName("mdap_session_replay_report_strategy")
        public int mdap_session_replay_report_strategy = 0;
        // 录屏最小上报时间间隔，默认1s
        @SerializedName("mdap_session_replay_report_min_delay")
        public float mdap_session_replay_report_min_delay = 1000f;
        // 录屏最大上报时间间隔，默认5s
        @SerializedName("mdap_session_replay_report_max_delay")
        public float mdap_session_replay_report_max_delay = 5000f;

        /**
         * Masking starts true, so masking stays in effect unless the payload turns it off.
         */
        @SerializedName("mdap_session_replay_should_mask")
        public boolean mdap_session_replay_should_mask = true;

        @SerializedName("mdap_session_replay_effictive_strategy")
        public int mdap_session_replay_effictive_strategy = 0;

        /**
         * The default depends on the environment. It is evaluated per instance through
         * AdapterCore.getAppEnvHandler().isProductionEnv(), so monitoring is on outside production
         * and off in production unless the payload overrides it. That handler must be reachable
         * whenever a BankingMdapConfig is built, which includes building HighConfigResp, because
         * banking_mdap_config is created eagerly.
         */
        @SerializedName("mdap_monitor_enabled")
        public boolean mdap_monitor_enabled = !AdapterCore.getAppEnvHandler().isProductionEnv();
        @SerializedName("mdap_monitor_report_rate")
        public float mdap_monitor_report_rate = 0.5f;
        @SerializedName("mdap_monitor_enabled_ratio")
        public float mdap_monitor_enabled_ratio = 1.0f;
        @SerializedName("mdap_monitor_report_random_count")
        public int mdap_monitor_report_random_count = 10;
        @SerializedName("mdap_monitor_report_times")
        public int mdap_monitor_report_times = 1;
        @SerializedName("mdap_monitor_threshold_time")
        public float mdap_monitor_threshold_time = 500f;
        /**
         * The key begins with amdap while the field begins with mdap. Only the key string decides
         * what Gson reads, and the default is 3.
         */
        @SerializedName("amdap_monitor_crash_max_count")
        public int mdap_monitor_crash_max_count = 3;

        @SerializedName("mdap_rn_block_monitor_enabled")
        public boolean mdap_rn_block_monitor_enabled = false;

        /**
         * Bound to the key mdap_trace_smaple and defaults to 1.0.
         */
        @SerializedName("mdap_trace_smaple")
        public float mdapMonitorTraceSample = 1.0f;

        /**
         * This default uses the same environment rule as mdap_monitor_enabled. When enabled, the
         * count limit defaults to 20 and the interval to 30.
         */
        @SerializedName("mdap_http_monitor_enabled")
        public boolean mdap_http_monitor_enabled = !AdapterCore.getAppEnvHandler().isProductionEnv();
        @SerializedName("mdap_http_monitor_enabled_ratio")
        public float mdap_http_monitor_enabled_ratio = 1.0f;
        @SerializedName("mdap_http_monitor_report_count_limit")
        public int mdap_http_monitor_report_count_limit = 20;
        @SerializedName("mdap_http_monitor_report_interval")
        public long mdap_http_monitor_report_interval = 30L;

        @SerializedName("mdap_activity_monitor_enabled")
        public boolean mdap_activity_monitor_enabled = !AdapterCore.getAppEnvHandler().isProductionEnv();
        @SerializedName("mdap_activity_monitor_enabled_ratio")
        public float mdap_activity_monitor_enabled_ratio = 1.0f;

        /**
         * The field mdap_rn_render_monitor_ratio is bound to the key
         * mdap_rn_render_monitor_enabled_ratio. The enabled flag above follows the environment
         * rule.
         */
        @SerializedName("mdap_rn_render_monitor_enabled")
        public boolean mdap_rn_render_monitor_enabled = !AdapterCore.getAppEnvHandler().isProductionEnv();
        @SerializedName("mdap_rn_render_monitor_enabled_ratio")
        public float mdap_rn_render_monitor_ratio = 1.0f;
        @SerializedName("mdap_rn_render_monitor_report_count_limit")
        public int mdap_rn_render_monitor_report_count_limit = 10;
        @SerializedName("mdap_rn_render_monitor_report_interval")
        public long mdap_rn_render_monitor_report_interval = 30L;

        /**
         * The field names say app_launcher while the keys say app_launch. The environment rule
         * sets the default.
         */
        @SerializedName("mdap_app_launch_monitor_enabled")
        public boolean mdap_app_launcher_monitor_enabled = !AdapterCore.getAppEnvHandler().isProductionEnv();
        @SerializedName("mdap_app_launch_monitor_enabled_ratio")
        public float mdap_app_launcher_monitor_enabled_ratio = 1.0f;

        @SerializedName("mdap_native_block_monitor_enabled")
        public boolean mdap_native_block_monitor_enabled = !AdapterCore.getAppEnvHandler().isProductionEnv();
        @SerializedName("mdap_native_block_monitor_enabled_ratio")
        public float mdap_native_block_monitor_enabled_ratio = 1.0f;
        /**
         * The key repeats native, and the sample-rate key below is spelled monnitor. By default
         * the threshold is 2000 and the sample rate 0.5.
         */
        @SerializedName("mdap_native_native_block_monitor_threshold")
        public float mdap_native_block_monitor_threshold = 2000f;
        @SerializedName("mdap_native_block_monnitor_sample_rate")
        public float mdap_native_block_monnitor_sample_rate = 0.5f;

        /**
         * All crash and ANR flags in this group start false. The ratio field is bound to a key
         * ending in _ration and defaults to 1.0.
         */
        @SerializedName("mdap_overall_crash_anr_monitor_enable")
        public boolean mdap_overall_crash_anr_monitor_enable = false;
        @SerializedName("mdap_overall_crash_anr_monitor_enable_ration")
        public float mdap_overall_crash_anr_monitor_enable_ratio = 1.0f;
        @SerializedName("mdap_java_crash_monitor_enable")
        public boolean mdap_java_crash_monitor_enable = false;


        // enable catch of the native crashes
        @SerializedName("mdap_native_crash_monitor_enable")
        public boolean mdap_native_crash_monitor_enable = false;

        // enable catch of the ANRs
        @SerializedName("mdap_anr_monitor_enable")
        public boolean mdap_anr_monitor_enable = false;
        /**
         * Starts false, so looper monitoring needs an explicit true from the payload.
         */
        @SerializedName("mdap_looper_monitor_enable")
        public boolean mdap_looper_monitor_enable = false;

        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * By default strategyType is 1, while reportScheduledTime and reportQuota are 0.
     */
    public static class BankingApmEventTrackerConfig {
        @SerializedName("config")
        public ConfigVersionInfo config;
        @SerializedName("strategy_type")
        public int strategyType = 1;
        @SerializedName("report_schedule_time")
        public long reportScheduledTime = 0L;
        @SerializedName("report_quota")
        public int reportQuota = 0;
    }

    /**
     * The old SDK path starts off and downgrade starts on.
     */
    public static class BankingQrScanConfig {

        @SerializedName("qrCodeOldSdkEnabled")
        public boolean qrCodeOldSdkEnabled = false;

        @SerializedName("downgradeEnabled")
        public boolean downgradeEnabled = true;

        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Defaults to disabled, with build number 0 and an empty link, so a default instance carries
     * no package to offer.
     */
    public static class BankingDrConfig {
        @SerializedName("newest_package_enabled")
        public boolean newestPackageEnabled = false;
        @SerializedName("newest_package_build_code")
        public int newestPackageBuildNumber = 0;
        @SerializedName("newest_package_link")
        public String newestPackageLink = "";
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * The flag has an inverted sense: it is disabled, defaulting to true, so enabling the feature
     * means sending false. url_black_list is null when absent.
     */
    public static class BankingNetSignConfig {
        @SerializedName("disabled")
        public boolean disabled = true;
        @SerializedName("url_black_list")
        public String[] url_black_list;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Starts as an empty array, so a missing key skips nothing and needs no null guard.
     */
    public static class BankingEncryptConfig {
        @SerializedName("skip_encryption_url_list")
        public String[] skip_encryption_url_list = new String[]{};
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * By default launchMaxCrashCount is 3 and launchCrashDuration is 15 * 1000, or 15000.
     */
    public static class BankingLaunchConfig {
        @SerializedName("launchMaxCrashCount")
        public int launchMaxCrashCount = 3;
        @SerializedName("launchCrashDuration")
        public int launchCrashDuration = 15 * 1000;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Threshold groups come in sets of Ok, Glare, Blur and Block. samplingFrameType's default is
     * resolved through StringDecoder.applyKey at construction, and the sampling window defaults to
     * timestamps 0 and 0 with probability 0.0.
     */
    public static class BankingDsConfig {
        // DS后端质检阈值
        @SerializedName("qualityThresholdOk")
        public float qualityThresholdOk = 0.01f;
        @SerializedName("qualityThresholdGlare")
        public float qualityThresholdGlare = 0.8f;
        @SerializedName("qualityThresholdBlur")
        public float qualityThresholdBlur = 0.8f;
        @SerializedName("qualityThresholdBlock")
        public float qualityThresholdBlock = 0.9f;

        // DS后端质检阈值
        @SerializedName("ID_qualityThresholdOk")
        public float ID_qualityThresholdOk = 0.01f;
        /**
         * The ID_ group starts lower than the unprefixed group for glare, blur and block: 0.45,
         * 0.3 and 0.5 against 0.8, 0.8 and 0.9.
         */
        @SerializedName("ID_qualityThresholdGlare")
        public float ID_qualityThresholdGlare = 0.45f;
        @SerializedName("ID_qualityThresholdBlur")
        public float ID_qualityThresholdBlur = 0.3f;
        @SerializedName("ID_qualityThresholdBlock")
        public float ID_qualityThresholdBlock = 0.5f;

        // DS前端质检阈值，公共识别项
        @SerializedName("fieldQCThresholdNikOk")
        public float fieldQCThresholdNikOk = 0.01f;
        @SerializedName("fieldQCThresholdNikGlare")
        public float fieldQCThresholdNikGlare = 0.6f;
        @SerializedName("fieldQCThresholdNikBlur")
        public float fieldQCThresholdNikBlur = 0.8f;
        @SerializedName("fieldQCThresholdNikBlock")
        public float fieldQCThresholdNikBlock = 0.4f;

        // DS前端质检阈值，公共识别项
        @SerializedName("fieldQCThresholdNameOk")
        public float fieldQCThresholdNameOk = 0.0f;
        /**
         * For name, pob and face, the Ok default is 0.0 and the other three are 1.0. The nik group
         * above uses intermediate values instead.
         */
        @SerializedName("fieldQCThresholdNameGlare")
        public float fieldQCThresholdNameGlare = 1.0f;
        @SerializedName("fieldQCThresholdNameBlur")
        public float fieldQCThresholdNameBlur = 1.0f;
        @SerializedName("fieldQCThresholdNameBlock")
        public float fieldQCThresholdNameBlock = 1.0f;

        // DS前端质检阈值，公共识别项
        @SerializedName("fieldQCThresholdPobOk")
        public float fieldQCThresholdPobOk = 0.0f;
        @SerializedName("fieldQCThresholdPobGlare")
        public float fieldQCThresholdPobGlare = 1.0f;
        @SerializedName("fieldQCThresholdPobBlur")
        public float fieldQCThresholdPobBlur = 1.0f;
        @SerializedName("fieldQCThresholdPobBlock")
        public float fieldQCThresholdPobBlock = 1.0f;

        // DS前端质检阈值，公共识别项
        @SerializedName("fieldQCThresholdFaceOk")
        public float fieldQCThresholdFaceOk = 0.0f;
        @SerializedName("fieldQCThresholdFaceGlare")
        public float fieldQCThresholdFaceGlare = 1.0f;
        @SerializedName("fieldQCThresholdFaceBlur")
        public float fieldQCThresholdFaceBlur = 1.0f;
        @SerializedName("fieldQCThresholdFaceBlock")
        public float fieldQCThresholdFaceBlock = 1.0f;

        // DS超时策略启动时间, 默认0
        @SerializedName("samplingStartTimestamp")
        public long samplingStartTimestamp = 0L;
        // DS超时策略采样概率
        @SerializedName("samplingProbability")
        public float samplingProbability = 0.0f;
        // DS超时策略结束时间
        @SerializedName("samplingEndTimestamp")
        public long samplingEndTimestamp = 0L;
        // DS超时策略抓帧格式
        @SerializedName("samplingFrameType")
        public String samplingFrameType = StringDecoder.applyKey("130D02131B121311","vuvvuvvuv");
        // DS超时策略抓帧数量
        @SerializedName("samplingMaxFrame")
        public int samplingMaxFrame = 300;

        // 质检不完整比例
        @SerializedName("incompleteRatio")
        public float incompleteRatio = 0.04f;
        /**
         * Null when absent, as in most holders.
         */
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * The whitelist starts off and the host array is null when absent.
     */
    public static class BankingWebviewHostWhitelistConfig {
        @SerializedName("webViewHostWhitelistArray")
        public String[] webViewHostWhitelistArray;

        @SerializedName("enableWebViewHostWhitelist")
        public boolean enableWebViewHostWhitelist = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * newLiveChatEnabled has no initializer and reads false when absent.
     */
    public static class BankingLiveChatConfig {
        @SerializedName("new_live_chat_enabled")
        public boolean newLiveChatEnabled;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * enableRnSdk starts false and is independent of the other live chat holder.
     */
    public static class BankingLiveChatConfigV2 {
        @SerializedName("enable_rn_sdk")
        public boolean enableRnSdk = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * code reads 0 when absent, and both strings read null.
     */
    public static class CustomizedMsgMap {
        @SerializedName("code")
        public int code;
        @SerializedName("en")
        public String en;
        @SerializedName("id")
        public String id;
    }

    /**
     * enabled starts true.
     */
    public static class BankingNewLoginConfig {
        @SerializedName("enabled")
        public boolean enabled = true;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * enabled reads false when absent. The three lists are declared as ArrayList, so Gson builds
     * ArrayList instances, and each list is null when its key is missing.
     */
    public static class BankingRNNewContainerConfig {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("filter_bundlenames")
        public ArrayList<String> filterBundleNames;
        @SerializedName("filter_modulenames")
        public ArrayList<String> filterModuleNames;
        @SerializedName("media_modulenames")
        public ArrayList<String> mediaModuleNames;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * useRtcBankLib reads false when absent.
     */
    public static class BankingRtcConfig {
        @SerializedName("useRtcBankLib")
        public boolean useRtcBankLib;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * from banking_rn_setting_config
     */
    public static class BankingRnSettingConfig {
        /**
         * rnFrameworkEnabled starts false.
         */
        @SerializedName("banking_rn_framework_enabled")
        public boolean rnFrameworkEnabled = false;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * reportIntervalMinute reads 0 and checkList is null when absent.
     */
    public static class NormalReportConfig {
        @SerializedName("reportIntervalMinute")
        public int reportIntervalMinute;
        @SerializedName("checkList")
        public String[] checkList;

        @SerializedName("config")
        public ConfigVersionInfo config;
    }

    /**
     * Both arrays are null unless the payload sends them.
     */
    public static class TokenDiffErrorCodeMap {
        @SerializedName("RWA")
        public int[] RWA = null;
        @SerializedName("RIA")
        public int[] RIA = null;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

    /**
     * Each array is null when absent, so membership checks need a null guard first.
     */
    public static class BizErrorCodeMap {
        @SerializedName("CA")
        public int[] CA = null;//客户端主动退出
        @SerializedName("RA")
        public int[] RA = null;//app 重启
        @SerializedName("BT")
        public int[] BT = null;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }


    /**
     * All six arrays start null. Readers must treat a missing array as no matching codes, after
     * checking for null.
     */
    public static class AuthErrorCodeMap {
        @SerializedName("DA")
        public int[] DA = null;
        @SerializedName("SA")
        public int[] SA = null;
        @SerializedName("UI")
        public int[] UI = null; // 帐号信息变更
        @SerializedName("TP")
        public int[] TP = null; // 弹出输入 PIN
        @SerializedName("TMA")
        public int[] TMA = null; // 该账号在另一台设备登录
        @SerializedName("MBB")
        public int[] MBB = null; // 在多并发场景下需要屏蔽的BU，不跟其他业务错误码一并处理，优先执行
        @SerializedName("config")
        public ConfigVersionInfo config;
    }


    /**
     * forcedVersion is null when absent, and no default version is provided.
     */
    public static class VersionConfig {
        @SerializedName("forcedVersion")
        public String forcedVersion;
        @SerializedName("config")
        public ConfigVersionInfo config;
    }


    /**
     * issueEntities is null when absent, and otherwise is a Gson-built ArrayList of IssueEntity.
     */
    public static class BankingQuickFixConfig {
        @SerializedName("issueEntities")
        public ArrayList<IssueEntity> issueEntities;
        @SerializedName("config")
        public ConfigVersionInfo config;

    }

}
