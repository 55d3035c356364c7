/*
 * Reads the app id, channel, debuggable flag and device name once at construction through a
 * DeviceInfoReader; after that the values never change.
 */
package com.dalveren.react_lib.core

import android.content.Context

class DeviceInfo5 (context: Context) {
    
    val appId: String
    val channel: String
    val debuggable: Boolean
    val deviceName: String


    init {
        val deviceInfoReader = DeviceInfoReader(context)
        appId = deviceInfoReader.readAppId()
        channel  = deviceInfoReader.readChannel()
        debuggable = deviceInfoReader.isDebuggable()
        deviceName = deviceInfoReader.readDeviceName()
    }
}
