package com.dalveren.react_lib.core;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelChecker {

  // API level 22 (Android 5.1)
  public static final int LEGACY_SDK_LEVEL = Build.VERSION_CODES.LOLLIPOP_MR1;

  public static boolean isUnsupportedDevice() {
    // API 22 and below always count as unsupported, before any model is checked.
    if (Build.VERSION.SDK_INT <= LEGACY_SDK_LEVEL) {
      return true;
    }
    String targetMan = Build.MANUFACTURER;
    String targetModel = Build.MODEL;
    for (int i = 0; i < knownDevices.size(); i++) {
      SSZDeviceModel deviceModel = knownDevices.get(i);
      // Both manufacturer and model must match, ignoring case. While knownDevices is empty, only
      // the SDK check can return true.
      if (deviceModel.getMan().equalsIgnoreCase(targetMan)
          && deviceModel.getModel().equalsIgnoreCase(targetModel)) {
        return true;
      }
    }
    return false;
  }

  public static final List<SSZDeviceModel> knownDevices = new ArrayList<>();
}
