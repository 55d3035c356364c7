/*
 * Bridges native long polling to JavaScript. The JavaScript side registers or unregisters a
 * business key with LongPollingManager. Polled messages for that key come back through one static
 * listener, which wraps them in a JSON payload and emits it as a React Native event. Register and
 * unregister answer with a JSON string holding a single success flag under KEY_SUCCESS rather than
 * a bridge map, so callers must parse the result.
 */
package com.dalveren.bke.digitalbank.rn.module;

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
import com.dalveren.react_lib.core.PollingListener;
import com.dalveren.react_lib.core.LongPollingManager;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.List;

@ReactModule(name = "GALongPoll")
public class LongPollingModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecoder.decode("39191B12261919191F1B11381A12031910", "uvuuvvuuv");

    public static final String KEY_EVENT_NAME = StringDecoder.decode(
            "39181810271A191A3810040516101006381A011E101E1414011F1A1B", "uwvwwuuvu");
    public static final String KEY_BIZ_KEY = StringDecoder.decode("171E0F3C120F", "uwuwwvvwu");
    public static final String KEY_MESSAGE = StringDecoder.decode("1813060516101306", "uvuvwwvuv");
    public static final String KEY_SUCCESS = StringDecoder.decode("05001616120506", "vuuuwvuww");

    /**
     * One static listener is shared by every registered key and every module instance, so the key
     * passed to pollingResult is the only thing that tells the callbacks apart.
     */
    private static final PollingListener longPollingListener = new PollingListener() {
        @Override
        public void pollingResult(String bizKey, List<JsonObject> messages) {
            AdapterCore.getLogHandler().d("LongPollingModule",
                    StringDecoder.decode("061819191C1B1124120502190155", "vwuuuuvvw") + bizKey
                    + StringDecoder.decode("570412040019014D57", "wvwwuuuww") + messages);

            // The payload is built as a type field plus a content object holding bizKey and the
            // messages array, before being sent as a single event.
            JsonObject data = new JsonObject();
            data.addProperty(StringDecoder.decode("020F0610", "vvvuuwvuw"),
                    StringDecoder.decode("3A1819112719191A3B130404171013063819021E111F1417011F1918", "vwwvwvuvv"));
            JsonObject content = new JsonObject();
            content.addProperty(StringDecoder.decode("151F0D3C100F", "wvwwuvvvw"), bizKey);
            JsonArray array = new JsonArray();
            // A null message list still produces an empty array, so JavaScript always receives the
            // array field.
            if (messages != null) {
                for (JsonObject message: messages) {
                    array.add(message);
                }
            }
            content.add(StringDecoder.decode("1810060517121306", "uuuvvuvuu"), array);
            data.add(StringDecoder.decode("0616071418", "vwuuuvwuv"), content);
            // Because the listener is static and has no module instance, the React context comes
            // from AdapterCore's provider instead of getReactApplicationContext.
            SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactContextProvider().getReactContextImpl(),
                    StringDecoder.decode("131C13241016121E03123407063003121901", "wuwvuuwwu"), data);
        }
    };

    public LongPollingModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode("31373B1A191026191B1A", "vvwuwwvvw");
    }

    @ReactMethod
    public void registerBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d("LongPollingModule",
                StringDecoder.decode("0512111E06031305351E0D3D120C57", "wwvwuwvww") + bizKey);
        JsonObject object = new JsonObject();
        // An empty or null key resolves a false success flag and never reaches LongPollingManager.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e("LongPollingModule", "registerBizKey, empty bizKey~~");
            object.addProperty(KEY_SUCCESS, false);
        } else {
            // Every key is registered with the same shared listener; what a repeated key does
            // depends on registerScene.
            LongPollingManager.getInstance().registerScene(bizKey, longPollingListener);
            object.addProperty(KEY_SUCCESS, true);
        }
        promise.resolve(object.toString());
    }

    @ReactMethod
    public void unregisterBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d("LongPollingModule",
                StringDecoder.decode("00180513101F06021207341E0C3C130C56", "uvwvwvuvw") + bizKey);
        JsonObject object = new JsonObject();
        // Mirrors registerBizKey: an empty key resolves false, otherwise unRegisterScene is called
        // and true is returned without checking whether the key was registered.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e("LongPollingModule", "unregisterBizKey, empty bizKey~~");
            object.addProperty(KEY_SUCCESS, false);
        } else {
            LongPollingManager.getInstance().unRegisterScene(bizKey);
            object.addProperty(KEY_SUCCESS, true);
        }
        promise.resolve(object.toString());
    }

}
