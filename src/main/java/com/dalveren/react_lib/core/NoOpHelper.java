/*
 * Static hook that takes a listener and two ints and does nothing.
 */
package com.dalveren.react_lib.core;

public final class NoOpHelper {
  public static void handle(IntPairListener callback, int partition, int paeId) {}
}
