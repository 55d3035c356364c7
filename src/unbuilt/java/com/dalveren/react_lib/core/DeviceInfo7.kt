/*
 * Holds device, app and session metadata that Gson serializes under the snake_case keys given by
 * the annotations. populate fills the fields from the app environment handler, EventCenter params,
 * PageTracker and SystemUtil, and it must run before serialization. Without it most fields stay
 * null, env stays live, and the CPU, GPU and density fields stay unknown.
 */
package com.dalveren.react_lib.core

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.eventcenter.utils.SystemUtil

class DeviceInfo7 {
    @SerializedName("sdk_version")
    var sdkVersion: String? = null
    @SerializedName("session_id")
    var sessionId: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("os_version")
    var osVersion: String? = null
    @SerializedName("os_kernel_version")
    var osKernelVersion: String? = null
    @SerializedName("device_id")
    var deviceId: String? = null
    @SerializedName("device_name")
    var deviceName: String? = null
    @SerializedName("app_name")
    var appName: String? = null
    @SerializedName("app_version")
    var appVersion: String? = null
    /**
     * Renaming this Kotlin property does not change the JSON key, which the annotation fixes as
     * manu_facturer.
     */
    @SerializedName("manu_facturer")
    var manufacturer: String? = null
    @SerializedName("device_brand")
    var deviceBrand: String? = null
    @SerializedName("app_build_id")
    var appBuildId: String? = null
    @SerializedName("bundle_id")
    var bundleId: String? = null
    @SerializedName("rn_version")
    var rnVersion: String? = null
    /**
     * populate never sets this, so it stays null unless assigned elsewhere, and Gson leaves null
     * fields out by default.
     */
    @SerializedName("vip_user")
    var vipUser: Boolean? = null
    @SerializedName("os_name")
    var osName: String? = null
    @SerializedName("sdk_name")
    var sdkName: String? = null
    /**
     * These defaults apply only until populate runs, which overwrites env from the environment
     * handler.
     */
    @SerializedName("env")
    var env = "live"
    @SerializedName("cpu_model")
    var cpuModel = "unknown"
    @SerializedName("gpu_model")
    var gpuModel = "unknown"
    @SerializedName("device_density")
    var deviceDensity = "unknown"

    fun populate() {
        env = AdapterCore.getAppEnvHandler().envName
        // The SDK name and version are fixed literals, not read from build configuration.
        sdkName = "apm_android_sdk"
        sdkVersion = "5.0.33"
        osName = "Android"
        // Holds the API level number, such as 34, not the release name.
        osVersion = Build.VERSION.SDK_INT.toString()
        sessionId = PageTracker.launchTimestamp
        appName = EventCenter.params.appName
        appVersion = EventCenter.params.appVersion
        bundleId = EventCenter.params.bundleId
        userId = EventCenter.params.userId
        deviceId = EventCenter.params.deviceId
        appBuildId = EventCenter.params.appBuildId
        rnVersion = EventCenter.params.rnVersion
        osKernelVersion = SystemUtil.readKernelVersion()
        deviceName = SystemUtil.getModel()
        manufacturer = SystemUtil.getManufacturer()
        deviceBrand = SystemUtil.getDeviceBrand()
        cpuModel = SystemUtil.getCpuModel()
        gpuModel = SystemUtil.getGpuModel()
        deviceDensity = SystemUtil.getDeviceDensity()
    }
}
