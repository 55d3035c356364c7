/*
 * Holds a single mutable static flag, false until a caller sets it.
 */
package com.dalveren.react_lib.core;

public class RecorderFlags {
    
    public static boolean enabled = false;

}
