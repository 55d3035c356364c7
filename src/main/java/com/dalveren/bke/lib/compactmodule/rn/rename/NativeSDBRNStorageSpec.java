/*
 * Declares the abstract TurboModule interface "SDBRNStorage" for key-value storage, which a
 * subclass implements. get, set, batchGet and batchSet each have a blocking Sync variant that
 * returns directly and an async variant that answers through a Promise. load takes no promise, so
 * JavaScript gets no result or completion signal from it. The memory operations exist only in
 * async form.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NullnessQualifier;

public abstract class NativeSDBRNStorageSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "SDBRNStorage";

  public NativeSDBRNStorageSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @NullnessQualifier3
  public String getName() {
    return NAME;
  }

  /**
   * isSecureType is passed through to the implementation, which decides what it selects.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void load(String key, boolean isSecureType);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  @NullnessQualifier
  public abstract String getSync(String key);

  @DoNotStrip
  @ReactMethod
  public abstract void get(String key, Promise promise);

  /**
   * Returns a boolean, while batchSetSync returns a String, so single and batch writes report
   * their outcome differently.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean setSync(String key, String value);

  @DoNotStrip
  @ReactMethod
  public abstract void set(String key, String value, Promise promise);

  /**
   * Takes a list of keys and returns a map built by the implementation, which has to be created
   * fresh for each call.
   */
  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap batchGetSync(ReadableArray keys);

  @DoNotStrip
  @ReactMethod
  public abstract void batchGet(ReadableArray keys, Promise promise);

  @DoNotStrip
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String batchSetSync(ReadableMap param);

  @DoNotStrip
  @ReactMethod
  public abstract void batchSet(ReadableMap param, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void memorySet(String key, String value, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void memoryGet(String key, Promise promise);

  @DoNotStrip
  @ReactMethod
  public abstract void memoryClear(Promise promise);
}
