/*
 * Build metadata and channel names held as static final constants. Because they are primitives and
 * strings, the compiler inlines them into the classes that use them, so a change here needs those
 * classes recompiled too.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo32 {
   /**
    * Constant false, so code guarded by this flag in callers is compiled out.
    */
   public static final boolean DEBUG_ENABLED = false;

   public static final String BRANCH = "master";
   public static final String PATCH_TYPE = "patch";
   public static final String LIBRARY_VERSION = "1.6.46";

   public static final String GIT_BRANCH = "master";
   public static final String GIT_COMMIT_HASH  = "d21c0879d9259ac9ea99bafe14db35e0881a9f64";

   /**
    * VERSION_CODE is the numeric version, and VERSION_NAME is its display string.
    */
   public static final int VERSION_CODE = 1;
   public static final String VERSION_NAME = "1.0";


   public static final String PACKAGE_NAME = "com.dalveren.sz";

   public static final String LOG_PACKAGE_NAME = "com.dalveren.sz.log";

   public static final String BUILD_TIME= "2020-11-09 18:44:47.900";

   public static final String BUILD_TYPE = "release";

   public static final String FLAVOR = "";

   // build channel constant

   public static final String RELEASE_CHANNEL = "release";

   /**
    * Channel names are plain strings, and nothing in this class chooses among them.
    */
   public static final String UAT_CHANNEL = "uat";

   public static final String LOG_CHANNEL = "log";

   public static final String PATCH_CHANNEL = "patch";

   public static final String TEST_CHANNEL = "test";

   public static final String DEV_CHANNEL = "dev";
}
