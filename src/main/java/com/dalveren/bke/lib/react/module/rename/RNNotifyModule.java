/*
 * Exposes one React Native method, registered under the JS name "GANotify", that takes a JSON
 * string, validates it and forwards the parsed object with its notifyType to the injected
 * INotifyModuleProvider. Every outcome resolves the promise and none rejects: null on success and
 * a message string otherwise, so JS callers must inspect the resolved value to detect failure.
 */
package com.dalveren.bke.lib.react.module.rename;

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
  private static final String TAG = "RNNotifyModule";

  /**
   * Set once by the constructor and receiving every request that passes validation; the module
   * holds no other state.
   */
  private final INotifyModuleProvider provider;

  public RNNotifyModule(ReactApplicationContext reactContext, INotifyModuleProvider provider) {
    super(reactContext);
    this.provider = provider;
  }

  @Override
  public String getName() {
    return NAME;
  }

  public static final String NAME = "GANotify";

  @ReactMethod
  public void notifyAppEvent(String request, Promise promise) {
    try {
      AdapterCore.getLogHandler().i("notifyAppEvent", "notifyAppEvent params:" + request);

      // Checked before parsing, so an empty request such as "" resolves with a message and never
      // reaches GsonUtils.
      if (request == null || request.isEmpty()) {
        promise.resolve("Request must not be null or empty");
        return;
      }

      JsonObject jsonObject = GsonUtils.jsonToObject(request, JsonObject.class);
      // Covers a parse that yields no object, giving the same message as the JsonSyntaxException
      // branch below.
      if (jsonObject == null) {
        promise.resolve("Invalid JSON format");
        return;
      }

      // A notifyType that is an object or JSON null makes getAsString throw, which lands in the
      // generic catch, so {"notifyType":{}} resolves "Unexpected error: ..." rather than this
      // message.
      if (!jsonObject.has("notifyType") || jsonObject.get("notifyType").getAsString().isEmpty()) {
        promise.resolve("notifyType is required");
        return;
      }

      String notifyType = jsonObject.get("notifyType").getAsString();
      // The whole object, notifyType included, goes to the provider, which sees any extra fields.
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

}
