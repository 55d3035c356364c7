package com.dalveren.react_lib.core

import com.dalveren.sz.library.livechat.model.ApplicationInfo

class AppInfoProvider : ValueProvider {
    private var applicationInfo: ApplicationInfo? = null

    override fun getValue(): ContentInfo {
        val info = applicationInfo
        // Until setApplicationInfo is called, fixed values with environment "test" are returned,
        // not real device data.
        if (info == null) {
            return ContentInfo.Builder()
                .appCountry("VN")
                .appDeviceID("我是你大爷")
                .appOSVersion("2.6.1")
                .appDeviceName("我是你大爷ID")
                .appEnvironment("test")
                .appLanguage("en")
                .appVersion("2.6.2")
                .brand("d大爷")
                .model("dadada")
                .build()
        }
        return ContentInfo.Builder()
            .appCountry(info.country.uppercase())
            .appDeviceID(info.deviceId)
            .appOSVersion(info.osVersion)
            .appDeviceName(info.deviceName)
            .appEnvironment(info.environment)
            .appLanguage(info.language)
            .appVersion(info.appVersion)
            .brand(info.brand)
            .model(info.model)
            .build()
    }

    /**
     * This replaces any earlier info, and later getValue calls use it.
     */
    fun setApplicationInfo(applicationInfo: ApplicationInfo) {
        this.applicationInfo = applicationInfo
    }
}
