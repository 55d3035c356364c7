/*
 * Holds the string key that flags whether the app is in the foreground.
 */
package com.dalveren.react_lib.core;

/**
 * APP状态消息externals的keyset
 *
 */
public class AppStateKeys {
    public final static String IS_FOREGROUND = "is_foreground";
}
