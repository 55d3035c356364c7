/*
 * Fixed compile-time values: debugging is switched off, and the class holds an origin key and the
 * release build type name.
 */
package com.dalveren.react_lib.core;

public final class FirebasePerfConfig {

  public static final boolean DEBUG = false;

  public static final String ORIGIN_KEY = "io.invertase.firebase.perf.origin";

  public static final String BUILD_TYPE = "release";
}
