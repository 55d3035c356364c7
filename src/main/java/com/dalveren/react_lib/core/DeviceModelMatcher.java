package com.dalveren.react_lib.core;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the running device against a fixed list of manufacturer and model pairs.
 */
public class DeviceModelMatcher {

  public static final List<SSZDeviceModel> DEVICE_MODELS = new ArrayList<>();
  public static final int MIN_SDK_VERSION = 17;

  /**
   * Both manufacturer and model must match, each ignoring case. A manufacturer match alone is not
   * enough.
   */
  public static boolean isListedDevice() {
    String mf = Build.MANUFACTURER;
    String dm = Build.MODEL;

    for (int i = 0; i < DEVICE_MODELS.size(); i++) {
      SSZDeviceModel model = DEVICE_MODELS.get(i);
      if (model.getMan().equalsIgnoreCase(mf) && model.getModel().equalsIgnoreCase(dm)) {
        return true;
      }
    }
    return false;
  }

  static {
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "P6-U06"));
    DEVICE_MODELS.add(new SSZDeviceModel("Samsung", "SCH-I939(S3)"));
    DEVICE_MODELS.add(new SSZDeviceModel("VIVO", "vivo X5Pro D"));
    DEVICE_MODELS.add(new SSZDeviceModel("金立", "GN9006"));
    DEVICE_MODELS.add(new SSZDeviceModel("Samsung", "A7000"));
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "EVA-AL10"));
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "MHA-L29"));
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "MHA-L00"));
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "MHA-TL00"));
    // Some model strings repeat the manufacturer as a prefix, so Build.MODEL must contain that
    // prefix for a match.
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "HUAWEI GRA-UL00"));
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "HUAWEI MHA-AL00"));
    DEVICE_MODELS.add(new SSZDeviceModel("HUAWEI", "HUAWEI MHA-AL10"));
    DEVICE_MODELS.add(new SSZDeviceModel("Meizu", "M3X"));
    DEVICE_MODELS.add(new SSZDeviceModel("OPPO", "A1601"));
  }
}
