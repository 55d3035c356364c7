/*
 * Supplies device information only while UidEncryptor reports it is enabled. Otherwise both
 * lookups return null, so callers must handle a null map or a null value.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.Map;

public class DeviceInfoProvider implements DeviceInfoSource {
    @Override
    public Map<String, Object> getDeviceInfoMap() {
        // The flag is read on every call, so a change to it takes effect on the next lookup.
        if (!UidEncryptor.isEnabled()) {
            return null;
        }
        return DeviceInfoUtils.createConstants();
    }

    @Override
    public Object getDeviceInfo(String field, Context context) {
        if (!UidEncryptor.isEnabled()) {
            return null;
        }
        return DeviceInfoUtils.getTurboModule(field, context);
    }
}
