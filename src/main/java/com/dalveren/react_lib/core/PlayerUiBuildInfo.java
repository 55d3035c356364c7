package com.dalveren.react_lib.core;

/** The build config for the app. */
public final class PlayerUiBuildInfo {

    /** Whether this is a debug build. */
    public static final boolean DEBUG = false;
    /** The package name of the library. */
    public static final String LIBRARY_PACKAGE_NAME = "com.google.android.exoplayer2.ui";
    /** The build type of the app. */
    public static final String BUILD_TYPE = "release";
}
