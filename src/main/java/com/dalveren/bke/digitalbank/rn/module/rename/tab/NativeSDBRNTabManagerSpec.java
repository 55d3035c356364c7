/*
 * Declares the JavaScript-facing contract of the tab manager TurboModule: getName returns NAME,
 * and GATabTurboModule implements three promise-based methods. Each is marked @ReactMethod for the
 * bridge and @DoNotStrip so ProGuard keeps it. Only the ReadableArray form of setTabData belongs
 * to this contract; the JSON-string form exists only on the implementation.
 */
package com.dalveren.bke.digitalbank.rn.module.rename.tab;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.facebook.proguard.annotations.DoNotStrip;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.StringDecoder;

public abstract class NativeSDBRNTabManagerSpec extends ReactContextBaseJavaModule implements TurboModule {

    public static final String NAME = StringDecoder.decode("263135253921161438141B16101207", "uuwwwuwvu");

    @Override
    @NullnessQualifier3
    public String getName() {
        return NAME;
    }

    public NativeSDBRNTabManagerSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @DoNotStrip
    public abstract void getTabPosition(String tabId, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void setTabData(ReadableArray items, Promise promise);

    @ReactMethod
    @DoNotStrip
    public abstract void renderLazyLoadTabItems(Promise promise);

}
