/*
 * An abstract TurboModule spec that fixes the module's registered name and declares four
 * promise-based network methods, each taking its options as a ReadableMap. Subclasses supply the
 * implementations.
 */
package com.dalveren.bke.biz.base.multirn.rename.net;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

public abstract class NativeSDBRNNetworkSpec extends ReactContextBaseJavaModule implements TurboModule {
    /**
     * Returned by getName; JavaScript looks the module up under this name.
     */
    public static final String NAME = NativeCipher.applyKey("2632342439391202021A041D", "uvvvwwwvu");

    public NativeSDBRNNetworkSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return NAME;
    }

    @ReactMethod
    @DoNotStrip
    public abstract void encryptedFetch(ReadableMap options, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void fetch(ReadableMap options, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void upload(ReadableMap options, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void download(ReadableMap options, Promise promise);
}
