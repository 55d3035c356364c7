/*
 * Holds one global mutable flag, false until some caller sets it.
 */
package com.dalveren.react_lib.core;

public class FeatureFlags3 {
    public static boolean enabled = false;
}
