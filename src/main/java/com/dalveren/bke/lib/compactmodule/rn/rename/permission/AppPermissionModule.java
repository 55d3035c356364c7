/*
 * Exposes app-permission checks, permission requests and settings screens to React Native as
 * "GAAppPermission". Every operation is delegated to the IAppPermissionModuleProvider given at
 * construction, together with the current top activity from AppManager. JSON parameters are parsed
 * into request objects first; a parse failure is logged and null is passed on. Check and request
 * answer through a PromiseResolver, while the two settings methods return nothing to JavaScript
 * and run on the main thread via ThreadUtils2.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.permission;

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
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

@ReactModule(name = AppPermissionModule.NAME)
public class AppPermissionModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAAppPermission";
    /**
     * Set once in the constructor; every bridge call is forwarded to it.
     */
    private final IAppPermissionModuleProvider mImplementation;

    public AppPermissionModule(ReactApplicationContext context, IAppPermissionModuleProvider implementation) {
        super(context);
        mImplementation = implementation;
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void checkAppPermission(int reactTag, String params, Promise promise) {
        CheckPermissionRequest request = null;
        try {
            // On malformed JSON the request stays null and the provider is still called, so it
            // must cope with a null request.
            request = GsonUtils.jsonToObject(params, CheckPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(getName(), "checkAppPermission json convert error", e);
        }
        // Unlike the settings methods, this call is not moved to the main thread, and the top
        // activity is read when the call arrives.
        mImplementation.checkAppPermission(AppManager.getInstance().getTopActivity(), reactTag, request, new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void requestAppPermission(int reactTag, String params, Promise promise) {
        RequestPermissionRequest request = null;
        try {
            request = GsonUtils.jsonToObject(params, RequestPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(getName(), "requestAppPermission json convert error", e);
        }
        mImplementation.requestAppPermission(AppManager.getInstance().getTopActivity(), reactTag, request, new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void openSystemSetting(String perimissionName) {
        // The top activity is looked up when the runnable executes on the main thread, not when
        // the bridge call arrives.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                mImplementation.openSystemSetting(AppManager.getInstance().getTopActivity(), perimissionName);
            }
        });
    }

    @ReactMethod
    public void showPermissionsSetting(int reactTag, String params) {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the runnable on the main thread, unlike in check and
                // request, where it happens on the calling thread.
                PermissionSettingRequest request = null;
                try {
                    request = GsonUtils.jsonToObject(params, PermissionSettingRequest.class);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(getName(), "showPermissionsSetting json convert error", e);
                }
                mImplementation.showPermissionsSetting(AppManager.getInstance().getTopActivity(), reactTag, request);
            }
        });
    }

}
