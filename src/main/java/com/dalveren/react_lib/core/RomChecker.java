package com.dalveren.react_lib.core;

import com.dalveren.apm.base.utils.OsSystem;

/** The ROM families with their own cutout API, for NotchHelper's choice of strategy. */
public class RomChecker {
  private static final RomChecker INSTANCE = new RomChecker();

  public static RomChecker getInstance() {
    return INSTANCE;
  }

  public boolean isVendorA() {
    return RomTypeChecker.isEmui();
  }

  public boolean isVendorB() {
    return RomTypeChecker.isMiui();
  }

  public boolean supportsFtFeature() {
    return OsSystem.INSTANCE.isVivo();
  }

  public boolean isOppo() {
    return RomTypeChecker.isOppo();
  }

  public boolean isVendorE() {
    return RomTypeChecker.isFlyme();
  }
}
