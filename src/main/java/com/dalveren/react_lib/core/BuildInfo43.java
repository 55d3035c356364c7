/*
 * Holds compile-time constants for a release build without debug or flavor; because they are
 * static final primitives and strings, the compiler inlines their uses.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo43 {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.7.2.300";
    public static final int SDK_VERSION_CODE = -1;
    public static final String LIBRARY_PACKAGE = "com.huawei.agconnect.core";
    @Deprecated
    public static final String LEGACY_PACKAGE = "com.huawei.agconnect.core";
}
