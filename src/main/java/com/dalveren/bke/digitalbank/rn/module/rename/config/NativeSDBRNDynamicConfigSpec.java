/*
 * Declares the JavaScript-facing contract of the dynamic config TurboModule: getName returns NAME,
 * and ConfigTurboModule implements three promise-based methods. @ReactMethod exposes each method
 * to the bridge, and @DoNotStrip keeps ProGuard from stripping it, since no Java code in the app
 * calls these methods directly.
 */
package com.dalveren.bke.digitalbank.rn.module.rename.config;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.StringDecoder;

public abstract class NativeSDBRNDynamicConfigSpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = StringDecoder.decode("253137243B320E1B171B1C16351A18111C11", "vuuvuvwuv");

    @Override
    @NullnessQualifier3
    public String getName() {
        return NAME;
    }

    public NativeSDBRNDynamicConfigSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @DoNotStrip
    public abstract void getConfigureWithKey(String key, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void getConfigureWithKeys(ReadableArray keys, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void requestDynamicConfigDataWithLoadLevel(double loadLevel, Promise promise);

}
