/*
 * Holds one static method that takes no arguments and has no effect.
 */
package com.dalveren.react_lib.core;

public final class NoOpHelper2 {

  public static void doNothing() {
  }
}
