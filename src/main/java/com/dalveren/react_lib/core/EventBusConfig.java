/*
 * Compile-time constants giving a debug flag, a build type and the EventBus Android package name.
 */
package com.dalveren.react_lib.core;

public final class EventBusConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String EVENTBUS_ANDROID_PACKAGE = "org.greenrobot.eventbus.android";
}
