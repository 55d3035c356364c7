/*
 * Compile-time constants that describe the build: commit, build time and type, version name,
 * library name and id, and the flavor and build-type labels. These are static final primitives and
 * strings, so callers inline them at compile time, and changing one means recompiling those
 * callers.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo39 {
  public static final String COMMIT_HASH = "92ca0ebf11df1c47c6abbf1485b8f219ae15b33b";

  public static final String FLAVOR_DEV_BANK = "dev-bank";

  public static final String APPLICATION_ID_SZ = "com.dalveren.sz";

  public static final String FLAVOR_PATCH = "patch";

  public static final String BUILD_TYPE_RELEASE = "release";

  public static final String BUILD_TYPE_TEST = "test";

  public static final String FLAVOR_UAT = "uat";

  public static final boolean DEBUG = false;

  public static final String LIBRARY_APPLICATION_ID = "com.dalveren.sz.mediasdk";

  public static final String BUILD_TIME = "2025-05-27 15:09:32.416";

  public static final String VERSION_NAME = "1.15.44-bank";

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_NAME = "mediasdk";

  public static final String FLAVOR_PATCH_ALT = "patch";

  public static final String FLAVOR_DEV = "dev";

  public static final String FLAVOR_DEV_BANK_ALT = "dev-bank";
}
