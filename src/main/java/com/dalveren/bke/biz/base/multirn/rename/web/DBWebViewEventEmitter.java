/*
 * Registers a React Native module that carries only a name. It also nests the JavaScriptModule
 * interface that native code can pass to the React context's getJSModule to send named events,
 * each with an optional payload, to JavaScript listeners.
 */
package com.dalveren.bke.biz.base.multirn.rename.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

@ReactModule(name = "SDBWebViewEventEmitter")
public class DBWebViewEventEmitter extends ReactContextBaseJavaModule {
    public static final String NAME = NativeCipher.applyKey("263134221015231F12023000101B03301B1E01011307", "uuvuuwuvw");

    public DBWebViewEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * Only the name and signature matter here, because the bridge supplies the implementation at
     * runtime.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(@NullnessQualifier3 String eventName, @Nullable Object data);
    }
}
