/*
 * Exposes the GALog React Native module, which passes each string from JavaScript straight to an
 * injected ILoggingModuleProvider.
 */
package com.dalveren.react.sdk.bridge.modules.app.logging;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Native module. Allows to log info externally
 */
@ReactModule(name = LoggingModule.NAME)
public class LoggingModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GALog";
    private final ILoggingModuleProvider mImplementation;

    public LoggingModule(ReactApplicationContext reactContext, ILoggingModuleProvider implementation) {
        super(reactContext);
        mImplementation = implementation;
    }

    /**
     * Takes no promise, so the JavaScript caller gets no result and cannot learn whether logging
     * succeeded.
     */
    @ReactMethod
    public void logEvent(String info) {
        mImplementation.logEvent(info);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }
}
