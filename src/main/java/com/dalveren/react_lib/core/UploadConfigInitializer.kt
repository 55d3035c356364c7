/*
 * Feeds the upload SDK its environment: each reportEnvironment call logs, then pushes the country,
 * the constructor's domain and a live flag into UploadSdkHelper.
 */
package com.dalveren.react_lib.core

import android.util.Log

import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper

// 上传sdk的初始化
class UploadConfigInitializer(@JvmField val domain: String) : EnvironmentReporter {
    override fun reportEnvironment(
        country: String,
        envType: String,
        userId: Long,
        appVersion: String,
        deviceId: String
    ) {
        Log.d("[Livechat]Mediainit", String.format("initVideoUploadConfig, country is %s, domainStr is %s, isLive is %s", country, domain, envType == "live"))
        UploadSdkHelper.updateCountry(country)
        UploadSdkHelper.updateDomain(domain)
        // isLive is true only for the exact, case-sensitive envType "live".
        UploadSdkHelper.updateIsLive(envType == "live")
    }

}
