/*
 * Holds one global, mutable switch that starts out off.
 */
package com.dalveren.react_lib.core;

public class FeatureFlags {
    public static boolean enabled = false;
}
