/*
 * Static error hook for network calls, taking a React Native net callback and an error message.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;

import com.dalveren.bke.lib.compactmodule.rn.origin.net.ReactNativeNetModule;

public final class NetCallbackHelper2 {

  @SuppressLint("NewApi")
  public static void onNetError(ReactNativeNetModule.IRNNetCallback callback, String msg) {
  }
}
