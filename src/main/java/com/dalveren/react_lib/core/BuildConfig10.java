/*
 * Build metadata constants: an application id, a build type label and a false debug flag.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig10 {
    public static final String APPLICATION_ID = "com.ixtefen.rnrecyclerview.library";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
