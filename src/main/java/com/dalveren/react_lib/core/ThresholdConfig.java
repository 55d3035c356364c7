/*
 * Mutable settings: an enabled flag, true by default, and a threshold that defaults to 125.
 */
package com.dalveren.react_lib.core;

public class ThresholdConfig {
    public boolean enabled = true;
    public int threshold = 125;
}
