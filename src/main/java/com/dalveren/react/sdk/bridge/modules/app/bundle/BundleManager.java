/*
 * Exposes the GABundleManager React Native module, which forwards bundle reload and sync requests
 * from JavaScript to an injected IBundleManagerModuleProvider. reload first parses its JSON string
 * into a BundleReloadData with the shared Gson instance, while sync delegates directly; both wrap
 * the JS promise in a PromiseResolver so the provider settles it.
 */
package com.dalveren.react.sdk.bridge.modules.app.bundle;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.BundleReloadData;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Native module. Delegates JS bundle reload and sync operations to a provider
 */
@ReactModule(name = BundleManager.NAME)
public class BundleManager extends ReactContextBaseJavaModule {
    /**
     * getName returns this string, and JavaScript reaches the module by it, so renaming it changes
     * how JS callers must address the module.
     */
    public static final String NAME = "GABundleManager";
    private final IBundleManagerModuleProvider mImplementation;

    public BundleManager(ReactApplicationContext reactContext, IBundleManagerModuleProvider implementation) {
        super(reactContext);
        mImplementation = implementation;
    }

    @ReactMethod
    public void reload(String paramStr, Promise promise) {
        // Malformed JSON makes Gson throw here, so the provider is never reached and the promise
        // is not settled by this method.
        BundleReloadData data = GsonUtil.GSON.fromJson(paramStr, BundleReloadData.class);
        mImplementation.reload(data, new PromiseResolver<>(promise));
    }

    @ReactMethod
    public void sync(Promise promise) {
        mImplementation.sync(new PromiseResolver<>(promise));
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }
}
