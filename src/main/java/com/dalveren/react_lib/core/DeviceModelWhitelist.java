package com.dalveren.react_lib.core;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A device matches only if both manufacturer and model equal a listed entry, ignoring case.
 */
public class DeviceModelWhitelist {
    public static final List<SSZDeviceModel> DEVICE_WHITELIST = new ArrayList<>();

    static {
        DEVICE_WHITELIST.add(new SSZDeviceModel("Xiaomi", "MI MAX 2"));

        DEVICE_WHITELIST.add(new SSZDeviceModel("Xiaomi", "MI 6"));
    }
    public static boolean isWhitelistedDevice() {
        try {
            String deviceMan = Build.MANUFACTURER;
            String deviceModel = Build.MODEL;

            for (int i = 0; i < DEVICE_WHITELIST.size(); i++) {
                SSZDeviceModel deviceModelBean = DEVICE_WHITELIST.get(i);
                if (deviceModelBean.getMan().equalsIgnoreCase(deviceMan) && deviceModelBean
                        .getModel().equalsIgnoreCase(deviceModel)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
