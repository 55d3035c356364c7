/*
 * Old-architecture bridge module that exposes loadBundles to JavaScript and hands each call to a
 * shared BundleManagerModule2 implementation. The call is flagged as non-turbo, which sets it
 * apart from NativeSDBRNBundleManager, which passes the same call with the flag set to true.
 */
package com.dalveren.bke.biz.base.multirn.rename.bundle;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.BundleManagerModule2;
import com.dalveren.react_lib.core.NativeCipher;

@ReactModule(name = "GABundleManager")
public class BundleManagerModule extends ReactContextBaseJavaModule {
  /**
   * Passed to the implementation so it knows this call arrived through the legacy bridge rather
   * than the TurboModule path.
   */
  private static final boolean IS_TURBO_MODULE = false;

  /**
   * One implementation instance per module instance, created in the constructor.
   */
  private BundleManagerModule2 mBundleManagerModuleImpl;

  public BundleManagerModule(ReactApplicationContext reactContext) {
    super(reactContext);
    mBundleManagerModuleImpl = new BundleManagerModule2();
  }

  @Override
  @NonNull
  public String getName() {
    // The name is computed at runtime and is the string JavaScript uses to look this module up.
    return NativeCipher.applyKey("3034340018121B123B161B17121304", "wuvuvvwwv");
  }

  @ReactMethod
  public void loadBundles(ReadableArray bundles, Promise promise) {
    mBundleManagerModuleImpl.loadBundles(bundles, promise, IS_TURBO_MODULE);
  }
}
