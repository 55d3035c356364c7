/*
 * Registers a React Native native module that carries no methods of its own besides getName. It
 * also declares a JavaScriptModule interface whose emit method sends a named event with an
 * optional payload to JavaScript.
 */
package com.dalveren.bke.biz.base.multirn.origin.web;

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
    public static final String NAME = NativeCipher.applyKey("253134201214231F10013000121902301B1C02011305", "vuvwwvuvu");

    public DBWebViewEventEmitter(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @NonNull

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * As a JavaScriptModule, this interface is used as a proxy to invoke the JS-side emit with an
     * event name and params rather than being implemented in Java.
     */
    public interface  RCTDeviceEventEmitter   extends  JavaScriptModule{
        void emit(@NullnessQualifier3 String eventName,@Nullable Object params);
    }
}
