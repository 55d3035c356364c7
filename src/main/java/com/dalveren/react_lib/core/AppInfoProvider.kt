/*
 * Supplies a ContentInfo built from the ApplicationInfo last passed to setApplicationInfo.
 * getValue reads the field once per call, so each call reflects the latest info.
 */
package com.dalveren.react_lib.core

import com.dalveren.sz.library.livechat.model.ApplicationInfo

class AppInfoProvider : ValueProvider {
    private var applicationInfo: ApplicationInfo? = null

    override fun getValue(): ContentInfo {
        val info = applicationInfo
        if (info == null) {
            // Until setApplicationInfo has been called, every call returns an object filled with
            // these fixed literal values.
            return ContentInfo.ContentInfoBuilder()
                .setImageUrl("VN")
                .setName("我是你大爷")
                .setLink("2.6.1")
                .setCategory("我是你大爷ID")
                .setUrl("test")
                .setSubtitle("en")
                .setId("2.6.2")
                .setExtra("d大爷")
                .setAuthor("dadada")
                .build()
        }
        // Each device field goes into a builder slot with a different name, for example deviceId
        // into name and osVersion into link. Only country is changed, uppercased so that "vn"
        // becomes "VN".
        return ContentInfo.ContentInfoBuilder()
            .setImageUrl(info.country.uppercase())
            .setName(info.deviceId)
            .setLink(info.osVersion)
            .setCategory(info.deviceName)
            .setUrl(info.environment)
            .setSubtitle(info.language)
            .setId(info.appVersion)
            .setExtra(info.brand)
            .setAuthor(info.model)
            .build()
    }

    fun setApplicationInfo(applicationInfo: ApplicationInfo) {
        this.applicationInfo = applicationInfo
    }
}
