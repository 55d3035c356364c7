/*
 * TurboModule implementation of the bundle-manager spec that forwards loadBundles to a
 * BundleManagerModule2, marking the call as coming through the TurboModule path.
 */
package com.dalveren.bke.biz.base.multirn.rename.bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.BundleManagerModule2;

@ReactModule(name = "SDBRNBundleManager")
public class NativeSDBRNBundleManager extends NativeSDBRNBundleManagerSpec {
  /**
   * Tells the shared implementation the request came from the TurboModule path; the legacy module
   * passes false here instead.
   */
  private static final boolean IS_TURBO_MODULE = true;
  private BundleManagerModule2 mBundleManagerModuleImpl;

  public NativeSDBRNBundleManager(ReactApplicationContext context) {
    super(context);
    mBundleManagerModuleImpl = new BundleManagerModule2();
  }

  @Override
  @ReactMethod
  public void loadBundles(ReadableArray bundles, Promise promise) {
    // The promise is handed on unchanged, so resolving or rejecting it is left entirely to
    // BundleManagerModule2.
    mBundleManagerModuleImpl.loadBundles(bundles, promise, IS_TURBO_MODULE);
  }
}
