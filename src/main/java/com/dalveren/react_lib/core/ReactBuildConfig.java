/*
 * Holds fixed build-time constants: both debug flags are false and the build type is release.
 */
package com.dalveren.react_lib.core;

public final class ReactBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LOTTIE_ORIGIN = "com.airbnb.android.react.lottie.origin";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE = "com.otaliastudios.opengl";
    public static final boolean IS_DEBUG = false;
}
