/*
 * Holds one static method that takes a React Native network callback and a response string.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import com.dalveren.bke.lib.compactmodule.rn.rename.net.ReactNativeNetModule;

public final class NetCallbackHelper {

    @SuppressLint("NewApi")
    public static void notifyCallback(
            ReactNativeNetModule.IRNNetCallback callback, String response) {


    }
}
