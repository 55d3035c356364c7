/*
 * Takes a JSON string from JavaScript, checks that it has a non-empty notifyType, and hands that
 * type along with the whole parsed object to the injected provider. The promise is never rejected:
 * it resolves null on success and an error message string on every failure path, so callers must
 * treat any non-null result as an error.
 */
package com.dalveren.bke.lib.react.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.app.notify.INotifyModuleProvider;
import com.dalveren.react_lib.core.AdapterCore;

@ReactModule(name = RNNotifyModule.NAME)
public class RNNotifyModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GANotify";
    private static final String TAG = "RNNotifyModule";
    private final INotifyModuleProvider provider;


    public RNNotifyModule(ReactApplicationContext reactContext, INotifyModuleProvider provider) {
        super(reactContext);
        this.provider = provider;
    }

    @ReactMethod
    public void notifyAppEvent(String params, Promise promise) {
        try {
            AdapterCore.getLogHandler().i("notifyAppEvent", "notifyAppEvent params:" + params);
            if (params == null || params.isEmpty()) {
                promise.resolve("Request must not be null or empty");
                return;
            }
            JsonObject jsonObject = GsonUtils.jsonToObject(params, JsonObject.class);
            if (jsonObject == null) {
                promise.resolve("Invalid JSON format");
                return;
            }
            // getAsString throws when notifyType is not a primitive, e.g. {"notifyType":{}}. That
            // lands in the generic catch below and resolves "Unexpected error: ..." instead of
            // "notifyType is required".
            if (!jsonObject.has("notifyType") || jsonObject.get("notifyType").getAsString().isEmpty()) {
                promise.resolve("notifyType is required");
                return;
            }
            String notifyType = jsonObject.get("notifyType").getAsString();
            // The full object, notifyType included, is passed on so the provider can read any
            // extra fields.
            provider.notifyAppEvent(notifyType, jsonObject);
            promise.resolve(null);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().e("notifyAppEvent", "JSON parsing error", e);
            promise.resolve("Invalid JSON format");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("notifyAppEvent", "Unexpected error", e);
            promise.resolve("Unexpected error: " + e.getMessage());
        }
    }



    @Override
    public String getName() {
        return NAME;
    }
}
