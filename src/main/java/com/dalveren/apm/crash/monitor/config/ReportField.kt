/*
 * Lists the keys a crash report can hold. CrashReportData stores each one under the constant's
 * name, so renaming or removing a constant changes or drops the JSON key that saved reports and
 * their readers use. CoreConfiguration.reportContent picks which of these fields the report shows.
 * The grouping comments only label related fields.
 */
package com.dalveren.apm.crash.monitor.config

enum class ReportField {
    CRASH_TYPE,
    CRASH_ID,
    APP_VERSION_CODE,
    APP_VERSION_NAME,
    PACKAGE_NAME,
    FILE_PATH,

    // config info
    PHONE_MODEL,
    ANDROID_VERSION,
    BUILD,
    BRAND,
    PRODUCT,
    TOTAL_MEM_SIZE,
    AVAILABLE_MEM_SIZE,

    BUILD_CONFIG,
    DEVICE_INFO,

    // stack trace
    STACK_TRACE,
    JAVA_STACK_TRACE,
    NATIVE_STACK_TRACE,
    STACK_TRACE_HASH,
    STACK_TRACE_NAME,
    STACK_TRACE_MESSAGE,
    STACK_TRACE_METHODS,

    // state
    THREAD,
    THREAD_DETAILS,
    STACK_TRACE_ALL,
    INITIAL_CONFIGURATION,
    CRASH_CONFIGURATION,
    DISPLAY,
    USER_COMMENT,
    USER_CRASH_DATE,
    DROPBOX,
    LOGCAT,
    EVENTSLOG,
    RADIOLOG,
    IS_SILENT,
    DEVICE_ID,
    INSTALLATION_ID,
    USER_EMAIL,
    DEVICE_FEATURES,
    ENVIRONMENT,
    SETTINGS_SYSTEM,
    SETTINGS_SECURE,
    SETTINGS_GLOBAL,
    SHARED_PREFERENCES,
    APPLICATION_LOG,
    MEDIA_CODEC_LIST,

    // navigation
    USER_IP,
    LAST_ACTIVITY,
    APP_IN_FOREGROUND,

    // addon info
    LOG_PATH,
    PROCESS_NAME,
    EXTRA_FILE,
    MAX_FD_COUNT,
    IS_FD_LEAK,
    ABORT_MESSAGE,
    BATTERY,
    CPU_ABI,
    ROM,
    LAUNCH_MODE,
    FIRST_LAUNCH_MODE,
    IS_MAIN_PROCESS,
    IS_ROOT,
    PROCESS_LAUNCH_TIME,
    IS_OOM_EXCEPTION,
    IS_OOM,

    RESOURCE,

    // meminfo
    DALVIK_PSS,
    DALVIK_PRIVATE_DIRTY,
    DALVIK_SHARED_DIRTY,

    NATIVE_PSS,
    NATIVE_PRIVATE_DIRTY,
    NATIVE_SHARED_DIRTY,

    OTHER_PSS,
    OTHER_PRIVATE_DIRTY,
    OTHER_SHARED_DIRTY,
    GRAPHICS,

    TOTAL_PSS,
    TOTAL_PRIVATE_DIRTY,
    TOTAL_SHARED_DIRTY,
    TOTAL_PRIVATE_CLEAN,
    TOTAL_SHARED_CLEAN,

    NATIVE_HEAP_SIZE,
    NATIVE_HEAP_ALLOC_SIZE,
    NATIVE_HEAP_FREE_SIZE,

    // app memory info
    APP_MAX_MEMORY,
    APP_FREE_MEMORY,
    APP_TOTAL_MEMORY,
    MEMORY_CLASS,
    LARGE_MEMORY_CLASS,

    // sys memory info
    SYS_AVAIL_MEMORY,
    IS_LOW_MEMORY,
    SYS_THRESHOLD,
    SYS_TOTAL_MEMORY,

    LOOPER,

    HPROF_PATH,
    PID,

    RN_PAGE,

    // ---- CUSTOM FIELDS ---- //
    BUNDLE_NAME,
    MODULE_NAME,
    PROPS_STRING,
    ENTER_TYPE,
    /**
     * A report saved before a constant existed lacks that key, and the typed getters then return
     * defaults such as "" or 0 rather than failing.
     */
    CUSTOM_INFO
}
