/*
 * Holds compile-time build flags: debug off, a release build type and a database package name.
 */
package com.dalveren.react_lib.core;

public final class AppConstants3 {

    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String EXOPLAYER_DATABASE_PACKAGE ="com.google.android.exoplayer2.database";

}
