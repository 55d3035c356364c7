/*
 * Defines a React Native module that only reports its name. It also declares the interface through
 * which Java code can push named events to JavaScript.
 */
package com.dalveren.bke.digitalbank.rn.module.livechat.rename;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NativeCipher;

@ReactModule(name = "GALiveChatEventEmitter")
public class LiveChatEventEmitter extends ReactContextBaseJavaModule {

    public static final String NAME = NativeCipher.applyKey("30363A1F0110361E16033200131901301B1E03031304", "wwvvwuuvw");

    public LiveChatEventEmitter(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        // Returns the computed NAME, not the literal given in the @ReactModule annotation.
        return NAME;
    }

    /**
     * An instance fetched through the React context's getJSModule sends eventName and the nullable
     * params across the bridge to JavaScript listeners.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(@NullnessQualifier3 String eventName, @NullnessQualifier Object params);
    }

}
