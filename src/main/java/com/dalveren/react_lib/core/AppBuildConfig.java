/*
 * Fixed build metadata held as static final constants; because they are compile-time constants,
 * javac copies their values into every class that reads them.
 */
package com.dalveren.react_lib.core;

public final class AppBuildConfig {
    public static final String libraryPackageName = "com.huawei.hmf.tasks";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 1;
    public static final String versionName = "";
    public static final boolean debug = false;
}
