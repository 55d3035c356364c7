/*
 * Declares the abstract contract for the tab module, which works as both a classic bridge module
 * and a TurboModule. It supplies a default name from the static NAME and two promise-based methods
 * that a subclass must implement. @DoNotStrip keeps those methods from being removed by ProGuard,
 * so the bridge can still find them by name.
 */
package com.dalveren.bke.biz.base.multirn.rename.tab;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

/**
 * 方便扩展，所使用的特性必须定义
 */
public abstract class NativeSDBRNTabManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = NativeCipher.applyKey("25313425392217143B171B17101204", "vuvwwvvvv");

    public NativeSDBRNTabManagerSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        // Subclasses may override this, and NativeSDBRNTabManager does so, returning its own
        // applyKey result instead of NAME.
        return NAME;
    }

    @DoNotStrip
    @ReactMethod
    public abstract void getTabPosition(String tabName, Promise promise);

    @DoNotStrip
    @ReactMethod
    public abstract void setTabData(ReadableArray data, Promise promise);
}
