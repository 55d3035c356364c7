/*
 * Builds device-info objects and gives each one the application context rather than the given
 * context, so none of them holds a short-lived context such as an Activity.
 */
package com.dalveren.react_lib.core

import android.content.Context

class ProviderFactory3(context: Context) {

    /** 使用Application Context **/
    private val applicationContext: Context = context.applicationContext

    fun createDeviceInfo8() : DeviceInfo8 {
        return DeviceInfo8(applicationContext)
    }

    fun createDeviceInfo4() : DeviceInfo4 {
        return DeviceInfo4(applicationContext)
    }

    fun createDeviceInfo() : DeviceInfo5 {
        return DeviceInfo5(applicationContext)
    }

}
