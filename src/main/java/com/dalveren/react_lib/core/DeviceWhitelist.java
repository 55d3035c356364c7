package com.dalveren.react_lib.core;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class DeviceWhitelist {

  public static class DeviceEntry {

    public final String manufacturer;
    public final String model;

    public DeviceEntry(String manufacturer, String model) {
      this.manufacturer = manufacturer;
      this.model = model;
    }

  }

  /**
   * Filled once by the static block below. Lookups scan it in insertion order.
   */
  public static final List<DeviceEntry> KNOWN_DEVICES = new ArrayList<>();

  static {
    KNOWN_DEVICES.add(new DeviceEntry("Xiaomi", "Redmi Note 5"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "P6-U06"));
    KNOWN_DEVICES.add(new DeviceEntry("Samsung", "SCH-I939(S3)"));
    KNOWN_DEVICES.add(new DeviceEntry("VIVO", "vivo X5Pro D"));
    KNOWN_DEVICES.add(new DeviceEntry("金立", "GN9006"));
    KNOWN_DEVICES.add(new DeviceEntry("Samsung", "A7000"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "MHA-L29"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "MHA-L00"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "MHA-TL00"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "HUAWEI GRA-UL00"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "HUAWEI MHA-AL00"));
    KNOWN_DEVICES.add(new DeviceEntry("HUAWEI", "HUAWEI MHA-AL10"));
    KNOWN_DEVICES.add(new DeviceEntry("Meizu", "M3X"));
  }

  /**
   * Linear scan that returns on the first entry matching both the current manufacturer and model.
   */
  public static boolean isKnownDevice() {
    final String manufacturer = Build.MANUFACTURER;
    final String model = Build.MODEL;
    for (int i = 0; i < KNOWN_DEVICES.size(); i++) {
      DeviceEntry entry = KNOWN_DEVICES.get(i);
      // Both fields must match, ignoring case. A model stored with a brand prefix, such as "HUAWEI
      // MHA-AL00", matches only if Build.MODEL has that prefix too. The entry whose manufacturer
      // is "金立" matches only if the device reports exactly that string.
      if (entry.manufacturer.equalsIgnoreCase(manufacturer) && entry.model.equalsIgnoreCase(model)) {
        return true;
      }
    }
    return false;
  }
}
