package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.Map;

/**
 * A provider of device fields, registered in InfoRegistry.
 */
public interface DeviceInfoSource {
    Map<String, Object> getDeviceInfoMap();

    Object getDeviceInfo(String field, Context context);
}
