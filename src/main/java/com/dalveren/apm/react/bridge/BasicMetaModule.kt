/*
 * Exposes device metadata to React Native JavaScript. Each method resolves its promise right away
 * with one value: the device ID from ApmContext.params, Build.MODEL or Build.DISPLAY. None of them
 * ever rejects.
 */
package com.dalveren.apm.react.bridge

import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.apm.base.ApmContext

class BasicMetaModule(rnCtx: ReactApplicationContext) : ReactContextBaseJavaModule(rnCtx) {

    /**
     * JavaScript finds this module under this exact string, so renaming it breaks every caller.
     */
    override fun getName(): String = "MDAPBasicMeteModule"

    /**
     * 获取设备唯一ID
     */
    @ReactMethod
    fun getDeviceId(promise: Promise) {
        promise.resolve(ApmContext.params.deviceId)
    }

    /**
     * 获取设备型号
     */
    @ReactMethod
    fun getDeviceName(promise: Promise) {
        promise.resolve(Build.MODEL)
    }

    /**
     * 获取系统版本号
     */
    @ReactMethod
    fun getRom(promise: Promise) {
        promise.resolve(Build.DISPLAY)
    }
}
