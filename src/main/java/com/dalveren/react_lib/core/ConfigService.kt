/*
 * Lets the host supply the device id, app identity and version, language, region and domain.
 */
package com.dalveren.react_lib.core

import com.dalveren.livechat.chatcommon.proto.ApplicationInfo

interface ConfigService {

    fun getDeviceId(): String

    fun getAppInfo(): ApplicationInfo

    fun getAppVersion(): String

    fun getAppName(): String

    fun getLanguage(): String

    fun getRegion(): String

    fun getDomain(): String
}
