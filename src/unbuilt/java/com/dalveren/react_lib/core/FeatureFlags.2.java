/*
 * Holds one global, mutable switch that starts out enabled.
 */
package com.dalveren.react_lib.core;

public class FeatureFlags {
  public static boolean enabled = true;
}
