package com.dalveren.react.sdk.bridge.modules.app.fileloader.rename;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.IFileLoaderModuleProvider;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;
import com.dalveren.react_lib.core.AdapterCore;

/**
 * Reads text files of the React Native bundles for JS through the app's provider.
 */
@ReactModule(name = FileLoaderModule.NAME)
public class FileLoaderModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAFileLoader";
    private static final String TAG = "FileLoaderModule";

    private final IFileLoaderModuleProvider provider;

    public FileLoaderModule(ReactApplicationContext reactContext, IFileLoaderModuleProvider provider) {
        super(reactContext);
        this.provider = provider;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * A read that fails with an exception rejects the promise.
     */
    @ReactMethod
    public void loadTextAsset(String jsonData, Promise promise) {
        PromiseResolver<FileData> resolver = new PromiseResolver<>(promise);
        try {
            provider.loadTextAsset(jsonData, resolver);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "loadTextAsset failed", e);
            resolver.reject(e);
        }
    }
}
