package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.dalveren.react_lib.core.Jsonable

/**
 * Reply data of getDeviceInfo.
 */
class DeviceInfo : Jsonable()
