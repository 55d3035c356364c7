/*
 * Names the events onJSEvent handles; paramType is the class their JSON parameter is parsed into,
 * and Unit means no parsing.
 */
package com.dalveren.apm.react.js

import com.dalveren.react_lib.core.JSProjectInfo
import com.dalveren.react_lib.core.NtpSyncConfig
import java.lang.reflect.Type

enum class NativeEventType(val paramType: Type) {
    config(NtpSyncConfig::class.java),
    sdk_init_done(JSProjectInfo::class.java),
    rn_init_done(Unit::class.java)
}
