/*
 * Holds release build constants, with the debug and enabled switches both false, plus an origin
 * string.
 */
package com.dalveren.react_lib.core;

public final class BuildConfig8 {
  public static final boolean DEBUG = false;
  public static final String ORIGIN = "com.reactnativecommunity.webview.origin";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLED = false;
}
