/*
 * Bridges app permission checks, permission requests and settings screens from JavaScript to an
 * injected IAppPermissionModuleProvider. Each method parses its JSON argument into a request
 * object where one is needed, takes the current top activity from AppManager, and hands both to
 * the provider. Check and request also pass a PromiseResolver that wraps the JS promise, so the
 * provider answers asynchronously. The two settings methods return nothing to JS and post their
 * work to the main thread through ThreadUtils2.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.permission;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.permission.IAppPermissionModuleProvider;
import com.dalveren.bke.lib.compactmodule.rn.permission.PermissionSettingRequest;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

@ReactModule(name = AppPermissionModule.NAME)
public class AppPermissionModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAAppPermission";

    /**
     * Set once in the constructor, and every bridge method delegates to it.
     */
    private final IAppPermissionModuleProvider mImplementation;

    public AppPermissionModule(ReactApplicationContext context, IAppPermissionModuleProvider module) {
        super(context);
        this.mImplementation = module;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void checkAppPermission(int id, String requestParam, Promise promise) {
        CheckPermissionRequest request = null;
        // On a parse failure the error is logged and the provider still gets called, with a null
        // request.
        try {
            request = GsonUtils.jsonToObject(requestParam, CheckPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(getName(), "checkAppPermission json convert error", e);
        }

        // The top activity is read on the calling thread at the time of the call, unlike in the
        // two settings methods below.
        mImplementation.checkAppPermission(AppManager.getInstance().getTopActivity(), id, request,
                new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void requestAppPermission(int id, String requestParam, Promise promise) {
        RequestPermissionRequest request = null;
        try {
            request = GsonUtils.jsonToObject(requestParam, RequestPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(getName(), "requestAppPermission json convert error", e);
        }
        mImplementation.requestAppPermission(AppManager.getInstance().getTopActivity(), id, request,
                new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void openSystemSetting(final String perimissionName) {
        // Posts to the main thread, so the top activity is looked up when the runnable runs, not
        // when JS made the call.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                mImplementation.openSystemSetting(AppManager.getInstance().getTopActivity(), perimissionName);
            }
        });
    }

    @ReactMethod
    public void showPermissionsSetting(final int id, final String params) {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the runnable, so it runs on the main thread too. A
                // failure leaves the request null for the provider.
                PermissionSettingRequest request = null;
                try {
                    request = GsonUtils.jsonToObject(params, PermissionSettingRequest.class);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(getName(), "showPermissionsSetting json convert error", e);
                }
                mImplementation.showPermissionsSetting(AppManager.getInstance().getTopActivity(), id, request);
            }
        });
    }
}
