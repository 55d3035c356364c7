/*
 * Legacy bridge module that forwards its two JavaScript methods to a GATabTurboModule, which it
 * creates with the same context. It lets callers pass tab data as a JSON string, and getName
 * returns TAG as the module name.
 */
package com.dalveren.bke.digitalbank.rn.module.rename.tab;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.StringDecoder;

@ReactModule(name = "GATabManager")
public class GATabManager extends ReactContextBaseJavaModule {

    private static final String TAG = StringDecoder.decode("323422161738171817121004", "uuvwuuvvv");
    private static final String MODULE_NAME = StringDecoder.decode("31372214173B141817111304", "vvvuuvuvv");
    private final GATabTurboModule spec;

    public GATabManager(ReactApplicationContext reactContext) {
        super(reactContext);
        spec = new GATabTurboModule(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Uses the String overload of setTabData, which parses the JSON with Gson instead of reading
     * bridge maps.
     */
    @ReactMethod
    public void setTabData(String json, Promise promise) {
        spec.setTabData(json, promise);
    }

    @ReactMethod
    public void renderLazyLoadTabItems(Promise promise) {
        spec.renderLazyLoadTabItems(promise);
    }
}
