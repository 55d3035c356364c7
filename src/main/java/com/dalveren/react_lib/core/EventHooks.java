/*
 * Two static hooks that take a callback and have empty bodies.
 */
package com.dalveren.react_lib.core;

public final class EventHooks {

  public static void hookBegin(ResultCallback12 result) {}

  public static void hookEnd(ResultCallback12 eventHooks) {}
}
