/*
 * Declares a React Native module with no bridge methods of its own. It only names itself to the
 * bridge and defines the interface that native code uses to emit events to JavaScript.
 */
package com.dalveren.bke.biz.base.webview.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.NeverNull;
import com.dalveren.react_lib.core.StringDecryptor;

@ReactModule(name = "SDBWebViewEventEmitter")
public class DBWebViewEventEmitter extends ReactContextBaseJavaModule {
    /**
     * Computed once at class load by StringDecryptor.decrypt, and getName returns it as the bridge
     * module name.
     */
    public static final String NAME = StringDecryptor.decrypt("263337221217201F13023203101901331B1F01031007", "uwuuwuvvv");

    public DBWebViewEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * emit forwards an event name and an optional payload to the JavaScript side.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(@NeverNull String eventName, @Nullable Object params);
    }

}
