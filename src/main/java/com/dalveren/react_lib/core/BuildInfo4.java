/*
 * Fixed metadata for the mediatrim build: flavor, build type, version, build time, SDK package and
 * source commit. It also holds channel and flavor name constants that other code can compare
 * against these values.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo4 {
  public static final String BUILD_FLAVOR = "dev-bank";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.15.44-bank";
  public static final String BUILD_TIME = "2025-05-27 15:09:28.218";
  public static final String MODULE_NAME = "mediatrim";
  public static final String SDK_PACKAGE = "com.dalveren.sz.mediasdk.trim";

  /**
   * Channel names; CHANNEL_RELEASE holds the same string as BUILD_TYPE.
   */
  public static final String CHANNEL_DEV = "dev";

  public static final String CHANNEL_TEST = "test";

  public static final String CHANNEL_UAT = "uat";

  public static final String CHANNEL_RELEASE = "release";

  /**
   * Holds the same string as BUILD_FLAVOR.
   */
  public static final String FLAVOR_DEV_BANK = "dev-bank";

  public static final String APP_PACKAGE_SZ = "com.dalveren.sz";
  public static final String GIT_COMMIT_HASH = "92ca0ebf11df1c47c6abbf1485b8f219ae15b33b";
  public static final boolean DEBUG = false;

  public static final String PATCH_TYPE = "patch";

  /**
   * Holds the same string as PATCH_TYPE.
   */
  public static final String CHANNEL_PATCH = "patch";
}
