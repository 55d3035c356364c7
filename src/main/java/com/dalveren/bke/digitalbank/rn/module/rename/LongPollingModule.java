/*
 * Lets JavaScript subscribe to long-polling results by business key. registerBizKey and
 * unregisterBizKey pass the key to the LongPollingManager singleton, or refuse an empty key, and
 * each resolves with a JSON string holding a success flag. Every registered key shares one static
 * listener. When the manager delivers results for a key, the listener builds an event object with
 * a type plus a payload of the key and its messages, and sends it to React Native through
 * SendSendReactEventImpl.
 */
package com.dalveren.bke.digitalbank.rn.module.rename;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LongPollingSceneListener;
import com.dalveren.react_lib.core.LongPollingManager;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.List;

@ReactModule(name = "GALongPoll")
public class LongPollingModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecoder.applyKey("391A1B12261A191B1C1B12381A12001912", "uuuuvuuwu");

    public static final String KEY_EVENT_NAME = StringDecoder.applyKey("3A1A181127191A193B130605171013053B19021C101F1417021C1918", "vuvvwvvuv");
    public static final String KEY_BIZ_KEY = StringDecoder.applyKey("151E0D3D130E", "wwwvvwvuu");
    public static final String KEY_MESSAGE = StringDecoder.applyKey("1813060617121304", "uvuuvuvwu");
    /**
     * Property name of the boolean in the JSON string that both register methods resolve with.
     */
    public static final String KEY_SUCCESS = StringDecoder.applyKey("06001515130505", "uuvvvvvuu");

    /**
     * A single static listener serves every key and every module instance; it tells keys apart
     * only by the first argument the manager passes in.
     */
    private static final LongPollingSceneListener longPollingListener = new LongPollingSceneListener() {
        @Override
        public void pollingResult(String s, List<JsonObject> list) {
            // Logs under a literal tag string rather than the TAG field.
            AdapterCore.getLogHandler().debug("LongPollingModule", StringDecoder.applyKey("0619191A1F1B1027130503190256", "vvuvvuwuv") + s + StringDecoder.applyKey("550412040319014F57", "uvwwvuuuw") + list);
            JsonObject eventData = new JsonObject();
            eventData.addProperty(StringDecoder.applyKey("020F0513", "vvuvuvwuv"), StringDecoder.applyKey("3918181126181A1A3A100405171112053818011E101F1516021F181B", "uwvvvwvvw"));
            JsonObject payload = new JsonObject();
            payload.addProperty(StringDecoder.applyKey("171E0F3E130C", "uwuuvuuuu"), s);
            JsonArray messages = new JsonArray();
            // A null list still yields an empty messages array, so the payload always carries that
            // property.
            if (list != null) {
                for (JsonObject msg : list) {
                    messages.add(msg);
                }
            }
            payload.add(StringDecoder.applyKey("1B10040616121205", "vuwuwuwvu"), messages);
            eventData.add(StringDecoder.applyKey("0717051718", "wvwvuvvuv"), payload);
            // Because the listener is static and has no module instance, the React context is
            // fetched from AdapterCore each time an event is delivered.
            SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl()
                    , StringDecoder.applyKey("111C13241314131E01103407063301131903", "uuwvvwvww"), eventData);
        }
    };

    @ReactMethod
    public void registerBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().debug("LongPollingModule", StringDecoder.applyKey("0413101F06021005351F0C3C130C56", "vvwvuvuww") + bizKey);
        JsonObject result = new JsonObject();
        // TextUtils.isEmpty is true for both null and "", so either logs an error, leaves the
        // manager untouched and reports success false.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().error("LongPollingModule", "registerBizKey, empty bizKey~~");
            result.addProperty(KEY_SUCCESS, false);
        } else {
            // Registers the shared listener under this key; how a repeated registration of the
            // same key is handled is up to the manager.
            LongPollingManager.getInstance().registerScene(bizKey, longPollingListener);
            result.addProperty(KEY_SUCCESS, true);
        }
        // Resolves with JSON text rather than a map, so JavaScript must parse the string to read
        // the success flag.
        promise.resolve(result.toString());
    }

    @ReactMethod
    public void unregisterBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().debug("LongPollingModule", StringDecoder.applyKey("00180510111E04011207341E0F3D120E55", "uvwuvwwuw") + bizKey);
        JsonObject result = new JsonObject();
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().error("LongPollingModule", "unregisterBizKey, empty bizKey~~");
            result.addProperty(KEY_SUCCESS, false);
        } else {
            // Removes the key from the manager; only the key is passed, not the listener.
            LongPollingManager.getInstance().unRegisterScene(bizKey);
            result.addProperty(KEY_SUCCESS, true);
        }
        promise.resolve(result.toString());
    }

    public LongPollingModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.applyKey("31363A1A191126191B1A", "vwvuwvvvw");
    }
}
