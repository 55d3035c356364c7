/*
 * Reports whether the running device's manufacturer and model both match one specific Huawei
 * handset, ignoring case.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

public class DeviceChecker {

    public static boolean isHuaweiChe2() {
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
            && Build.MODEL.equalsIgnoreCase("Che2-TL00");
    }
}
