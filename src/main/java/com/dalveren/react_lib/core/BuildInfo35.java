/*
 * Compile-time build constants for one library package: version code and name, a debug flag, the
 * build type, an empty flavor, and the package name, which is repeated in a deprecated legacy
 * field.
 */
package com.dalveren.react_lib.core;

/**
 * The build configuration for the app.
 */
public final class BuildInfo35 {

    public static final int VERSION_CODE = 10200303;

    public static final String VERSION_NAME = "1.2.0.306";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.secure.android.common.base";

    @Deprecated
    public static final String LEGACY_LIBRARY_PACKAGE_NAME = "com.huawei.secure.android.common.base";
}
