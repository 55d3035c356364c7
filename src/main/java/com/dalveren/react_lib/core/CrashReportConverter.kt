/*
 * Turns a CrashReportData record into a CrashReport by reading report fields and assigning them to
 * CrashReport properties. convert builds a fresh CrashReport and hands it to fillCrashInfo, which
 * only writes to the target, so it can also overwrite an existing instance. Most string reads fall
 * back to an empty string, while int, long and boolean reads are assigned straight from the
 * getters. Three properties come from one device-info JSON object, and the looper text is parsed
 * with Gson.
 */
package com.dalveren.react_lib.core

import com.google.gson.reflect.TypeToken
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import org.json.JSONArray
import org.json.JSONException

class CrashReportConverter {
    @Throws(JSONException::class)
    fun convert(crashData: CrashReportData): CrashReport {
        val crashInfo = CrashReport()
        fillCrashInfo(crashData, crashInfo)
        return crashInfo
    }

    /**
     * String properties with an elvis fallback are overwritten on every call, so a value missing
     * from crashData becomes the fallback rather than keeping what the target held before.
     */
    @Throws(JSONException::class)
    fun fillCrashInfo(crashData: CrashReportData, crashInfo: CrashReport): Unit {
        //fill crashInfo fields from crashData
        crashInfo.stackTrace = crashData.getString(ReportField.JAVA_STACK_TRACE) ?: ""
        crashInfo.appName = crashData.getString(ReportField.NATIVE_STACK_TRACE) ?: ""
        crashInfo.stackTraceName = crashData.getString(ReportField.STACK_TRACE_NAME) ?: ""
        crashInfo.deviceBrand = crashData.getString(ReportField.STACK_TRACE_MESSAGE) ?: ""
        // A blank hash falls back to a hash of the stack trace methods; a missing hash stays empty
        crashInfo.buildId = crashData.getString(ReportField.STACK_TRACE_HASH)?.let { hash ->
            hash.takeIf {
                it.isNotBlank()
            } ?: crashData.getString(ReportField.STACK_TRACE_METHODS)?.let {
                // Example: a hash of "  " is blank, so the methods text is hashed instead;
                // Integer.toHexString prints the hash as unsigned, so a hashCode of -1 becomes
                // "ffffffff", and a missing methods text gives an empty string.
                Integer.toHexString(
                    it.hashCode(),
                )
            } ?: ""
        } ?: ""
        // Only the "name" key of the thread-details object is read; a missing object or key gives
        // an empty string.
        crashInfo.packageName = crashData.getJsonObject(ReportField.THREAD_DETAILS)?.optString("name", "") ?: ""
        // A missing array becomes a new empty JSONArray, so breadcrumbs is never null after this
        // line.
        crashInfo.breadcrumbs = crashData.getJsonArray(ReportField.STACK_TRACE_ALL) ?: JSONArray()
        crashInfo.osName = crashData.getString(ReportField.LOGCAT) ?: ""
        crashInfo.eventsLog = crashData.getString(ReportField.EVENTSLOG) ?: ""
        crashInfo.processName = crashData.getString(ReportField.CRASH_ID) ?: ""

        // Read once and reused for threadName, errorMessage and appVersion, each looked up by the
        // field's toString() as the JSON key.
        val deviceInfo = crashData.getJsonObject(ReportField.DEVICE_INFO)
        // optString gives "JAVA" for an absent key, and the elvis gives the same value when
        // deviceInfo itself is null.
        crashInfo.threadName =
            deviceInfo?.optString(ReportField.CRASH_TYPE.toString(), "JAVA") ?: "JAVA"
        // Unlike the optString reads, JSONObject.getString throws JSONException when deviceInfo
        // exists but lacks the key, leaving the properties assigned above already set; "Unknown"
        // is used only when deviceInfo is null.
        crashInfo.errorMessage =
            deviceInfo?.getString(ReportField.USER_COMMENT.toString()) ?: "Unknown"

        crashInfo.sessionStartTime = crashData.getLong(ReportField.USER_CRASH_DATE)
        crashInfo.lastEventTime = crashData.getLong(ReportField.PROCESS_LAUNCH_TIME)
        // No fallback here, so processNameValue takes whatever getString returns, null included.
        crashInfo.processNameValue = crashData.getString(ReportField.PROCESS_NAME)
        crashInfo.userId = crashData.getString(ReportField.LAST_ACTIVITY) ?: ""
        crashInfo.rooted = crashData.getBoolean(ReportField.APP_IN_FOREGROUND)
        crashInfo.exitCode = crashData.getInt(ReportField.MAX_FD_COUNT)
        crashInfo.foregroundState = crashData.getBoolean(ReportField.IS_FD_LEAK)
        // optString without a default gives an empty string for a missing key.
        crashInfo.appVersion =
            deviceInfo?.optString(ReportField.ABORT_MESSAGE.toString()) ?: ""
        crashInfo.batchSize = crashData.getInt(ReportField.BATTERY)
        crashInfo.locale = crashData.getString(ReportField.CPU_ABI) ?: ""
        crashInfo.timezone = crashData.getString(ReportField.ROM) ?: ""
        crashInfo.sessionCount = crashData.getInt(ReportField.LAUNCH_MODE)
        crashInfo.crashCount = crashData.getInt(ReportField.FIRST_LAUNCH_MODE)
        crashInfo.enabled = crashData.getBoolean(ReportField.IS_MAIN_PROCESS)
        crashInfo.hasNativeCrash = crashData.getBoolean(ReportField.IS_ROOT)
        crashInfo.firstLaunch = crashData.getBoolean(ReportField.IS_OOM_EXCEPTION)
        crashInfo.crashed = crashData.getBoolean(ReportField.IS_OOM)
        crashInfo.dalvikPss = crashData.getInt(ReportField.DALVIK_PSS)
        crashInfo.dalvikPrivateDirty = crashData.getInt(ReportField.DALVIK_PRIVATE_DIRTY)
        crashInfo.attempt = crashData.getInt(ReportField.DALVIK_SHARED_DIRTY)
        crashInfo.signal = crashData.getInt(ReportField.NATIVE_PSS)
        crashInfo.memoryLevel = crashData.getInt(ReportField.NATIVE_PRIVATE_DIRTY)
        crashInfo.threadId = crashData.getInt(ReportField.NATIVE_SHARED_DIRTY)
        crashInfo.stackDepth = crashData.getInt(ReportField.OTHER_PSS)
        crashInfo.versionCode = crashData.getInt(ReportField.OTHER_PRIVATE_DIRTY)
        crashInfo.apiLevel = crashData.getInt(ReportField.OTHER_SHARED_DIRTY)
        crashInfo.uid = crashData.getInt(ReportField.GRAPHICS)
        crashInfo.totalPss = crashData.getInt(ReportField.TOTAL_PSS)
        crashInfo.totalPrivateDirty = crashData.getInt(ReportField.TOTAL_PRIVATE_DIRTY)
        crashInfo.orientation = crashData.getInt(ReportField.TOTAL_SHARED_DIRTY)
        crashInfo.screenWidth = crashData.getInt(ReportField.TOTAL_PRIVATE_CLEAN)
        crashInfo.screenHeight = crashData.getInt(ReportField.TOTAL_SHARED_CLEAN)
        crashInfo.uptimeMs = crashData.getLong(ReportField.NATIVE_HEAP_SIZE)
        crashInfo.freeMemory = crashData.getLong(ReportField.NATIVE_HEAP_ALLOC_SIZE)
        crashInfo.sendTime = crashData.getLong(ReportField.NATIVE_HEAP_FREE_SIZE)
        crashInfo.totalMemory = crashData.getLong(ReportField.APP_MAX_MEMORY)
        crashInfo.eventTime = crashData.getLong(ReportField.APP_FREE_MEMORY)
        crashInfo.elapsedTime = crashData.getLong(ReportField.APP_TOTAL_MEMORY)
        crashInfo.retryCount = crashData.getInt(ReportField.MEMORY_CLASS)
        crashInfo.errorCode = crashData.getInt(ReportField.LARGE_MEMORY_CLASS)
        crashInfo.lastCrashTime = crashData.getLong(ReportField.SYS_AVAIL_MEMORY)
        crashInfo.isForeground = crashData.getBoolean(ReportField.IS_LOW_MEMORY)
        crashInfo.launchTime = crashData.getLong(ReportField.SYS_THRESHOLD)
        crashInfo.bootTime = crashData.getLong(ReportField.SYS_TOTAL_MEMORY)
        // Gson returns null for a null or empty looper string, leaving payload null; text that is
        // not valid JSON makes Gson throw JsonSyntaxException.
        val looper = crashData.getString(ReportField.LOOPER)
        crashInfo.payload = GsonProvider.getGson().fromJson<LooperRunningInfo>(
            looper,
            object : TypeToken<LooperRunningInfo>() {}.type,
        )
        // These string fields fall back to an empty string when absent.
        crashInfo.deviceId = crashData.getString(ReportField.FILE_PATH) ?: ""
        crashInfo.manufacturer = crashData.getString(ReportField.EXTRA_FILE) ?: ""
        crashInfo.carrier = crashData.getString(ReportField.BUNDLE_NAME) ?: ""
        crashInfo.country = crashData.getString(ReportField.MODULE_NAME) ?: ""
        crashInfo.language = crashData.getString(ReportField.PROPS_STRING) ?: ""
        crashInfo.reportIndex = crashData.getInt(ReportField.ENTER_TYPE)
        crashInfo.crashSummary = crashData.getString(ReportField.CUSTOM_INFO) ?: ""
    }
}
