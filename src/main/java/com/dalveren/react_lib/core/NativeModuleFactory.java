/*
 * Exposes one static factory that ignores its package, name and context arguments and returns null
 * for every input.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;

public final class NativeModuleFactory {
  @UnstableReactNativeAPI
  @NullnessQualifier
  public static NativeModule createNativeModule(
    ReactPackage reactPackage, @NonNull String name, @NonNull ReactApplicationContext reactContext) {
    return null;
  }
}
