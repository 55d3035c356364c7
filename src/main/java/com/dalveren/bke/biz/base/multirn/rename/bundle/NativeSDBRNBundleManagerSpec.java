/*
 * Abstract spec for the bundle-manager TurboModule: it fixes the module name and declares
 * loadBundles, which subclasses must implement.
 */
package com.dalveren.bke.biz.base.multirn.rename.bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

/**
 * Implementing TurboModule marks subclasses as eligible for the new-architecture module system
 * while still extending the bridge base class.
 */
public abstract class NativeSDBRNBundleManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = NativeCipher.applyKey("2531342539350319121A103B161916111204", "vuvwwwvwv");

  public NativeSDBRNBundleManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @NullnessQualifier3
  public String getName() {
    return NAME;
  }

  /**
   * DoNotStrip keeps this method through ProGuard shrinking so the native side can still find it
   * by name.
   */
  @DoNotStrip
  @ReactMethod
  public abstract void loadBundles(ReadableArray bundles, Promise promise);
}
