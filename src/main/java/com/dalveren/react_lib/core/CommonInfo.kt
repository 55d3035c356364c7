package com.dalveren.react_lib.core

/**
 * Device, app and network facts sent with every APM report (filled by CommonInfoMonitor).
 */
class CommonInfo {
    var apmSdkVersion: String = ""
    var deviceType: String = ""
    var screenWidthPx: Int = 0
    var screenHeightPx: Int = 0
    var screenDensity: Float = 0f
    var totalMemoryKB: Long = 0L
    var totalMemoryMB: Long = 0L
    var rooted: Boolean = false
    var osKernelVersion: String = ""
    var osVersion: String = ""
    var applicationId: String = ""
    var appInstallDate: Long = 0L
    var lastAppUpdateDate: Long = 0L
    var appVersion: String = ""
    var freshInstallation: Boolean = false
    var firstLaunch: Boolean = false
    var networkStatus: Int = 0
    var carrierProviderName: String = ""
    var carrierProviderCode: String = ""
    var operator: String = ""
    var timeZone: String = ""
    var region: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var vip: Boolean = false
}
