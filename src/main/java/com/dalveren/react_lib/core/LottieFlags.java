package com.dalveren.react_lib.core;

/**
 * Switch of the animation library's debug logging (LottieLogger logs errors only when it is set).
 */
public class LottieFlags {
    public static boolean DEBUG = false;
}
