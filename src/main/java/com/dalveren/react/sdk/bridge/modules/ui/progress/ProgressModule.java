/*
 * Exposes show-loading and hide-loading calls to JavaScript and forwards each one to the helper
 * supplied by ReactBaseModule. Both calls run on the UI thread. They act only when
 * isMatchingReactTag accepts the tag and getHelper() is non-null. When they act, they resolve the
 * promise with the JSON string {"status":1}. The class is abstract, so a subclass supplies the
 * concrete module.
 */
package com.dalveren.react.sdk.bridge.modules.ui.progress;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.protocol.progress.ProgressRequest;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = ProgressModule.NAME)
public abstract class ProgressModule extends ReactBaseModule<ProgressHelper> {

    public static final String NAME = "GAProgress";

    public ProgressModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void hideLoading(final int reactTag, final Promise promise) {
        // runOnUiThread schedules the Runnable, so this method returns before the helper is
        // called, and the caller learns the outcome only through the promise.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag) && getHelper() != null) {
                    getHelper().hideLoading();
                    JsonObject resp = new JsonObject();
                    resp.addProperty("status", 1);
                    promise.resolve(resp.toString());
                }
            }
        });
    }

    @ReactMethod
    public void showLoading(final int reactTag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag) && getHelper() != null) {
                    // The params string is parsed into a ProgressRequest with the shared Gson
                    // instance. Malformed JSON makes Gson throw inside the Runnable, before the
                    // helper is reached.
                    ProgressRequest request = GsonUtil.GSON.fromJson(params, ProgressRequest.class);
                    getHelper().showLoading(request);
                    JsonObject resp = new JsonObject();
                    resp.addProperty("status", 1);
                    promise.resolve(resp.toString());
                }
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
