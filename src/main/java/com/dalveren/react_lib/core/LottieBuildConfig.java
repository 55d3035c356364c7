package com.dalveren.react_lib.core;

/**
 * Fixed release values; DEBUG false keeps debug-guarded branches from running.
 */
public final class LottieBuildConfig
{
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.airbnb.android.react.lottie.rename";
    public static final String BUILD_TYPE = "release";
}
