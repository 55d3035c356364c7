/*
 * Forwards four JavaScript permission calls to an IAppPermissionModuleProvider supplied at
 * construction. Each call passes the provider the current React activity, or AppManager's top
 * activity when none is attached. checkAppPermission and requestAppPermission parse their JSON on
 * the calling thread and give the provider a PromiseResolver to answer with. The two settings
 * calls run on ThreadPool and take no promise, so they return nothing to JavaScript.
 */
package com.dalveren.bke.lib.compactmodule.rn.permission;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.ThreadPool;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

@ReactModule(name = AppPermissionModule.NAME)
public class AppPermissionModule extends ReactContextBaseJavaModule {

  public static final String NAME = "GAAppPermission";
  /**
   * Set once in the constructor, and every bridge method calls it without a null check.
   */
  private final IAppPermissionModuleProvider mImplementation;

  public AppPermissionModule(
      ReactApplicationContext reactContext,
      IAppPermissionModuleProvider implementation) {
    super(reactContext);
    mImplementation = implementation;
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void checkAppPermission(int reactTag, String permissions, Promise promise) {
    CheckPermissionRequest request = null;

    try {
      // If parsing fails, the error is logged and request stays null. The null request is still
      // forwarded, so the provider receives null for unparsable input.
      request = GsonUtils
          .fromJson(permissions, CheckPermissionRequest.class);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(getName(), "checkAppPermission json convert error", e);
    }

    // The activity is chosen once per call: the React current activity if present, otherwise
    // AppManager's top activity.
    mImplementation
        .checkAppPermission(getCurrentActivity() != null ? getCurrentActivity()
            : AppManager.getInstance().getTopActivity(), reactTag,
            request, new PromiseResolver<>(promise));
  }

  @ReactMethod
  public void requestAppPermission(int reactTag, String permissions, Promise promise) {
    RequestPermissionRequest request = null;

    try {
      // Parse failures here behave the same as in checkAppPermission: the error is logged and null
      // is passed through.
      request = GsonUtils
          .fromJson(permissions, RequestPermissionRequest.class);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(getName(), "requestAppPermission json convert error", e);
    }

    mImplementation
        .requestAppPermission(getCurrentActivity() != null ? getCurrentActivity()
            : AppManager.getInstance().getTopActivity(), reactTag, request, new PromiseResolver<>(promise));
  }

  @ReactMethod
  public void showPermissionsSetting(final int reactTag, final String params) {
    // Parsing and the provider call both run on a ThreadPool worker. The activity is therefore
    // looked up when the task runs, not when JavaScript made the call.
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        PermissionSettingRequest request = null;

        try {

          request = GsonUtils.fromJson(params, PermissionSettingRequest.class);

        } catch (Exception e) {
          AdapterCore.getLogHandler().e(getName(), "showPermissionsSetting json convert error", e);
        }

        mImplementation.showPermissionsSetting(
            getCurrentActivity() != null ? getCurrentActivity()
                : AppManager.getInstance().getTopActivity(), reactTag, request);
      }
    });
  }

  @ReactMethod
  public void openSystemSetting(final String perimissionName) {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        // The permission name string is passed through unparsed, along with the activity resolved
        // on the worker thread.
        mImplementation.openSystemSetting(
            getCurrentActivity() != null ? getCurrentActivity()
                : AppManager.getInstance().getTopActivity(), perimissionName);
      }
    });
  }
}
