/*
 * Receives tracking events from React Native as a JSON string and posts them through the tracking
 * SDK's customPost. record reads four string fields and an optional nested data object, which
 * handleData turns into nested Java maps. The promise resolves true after posting, and false for
 * empty or unparsable input.
 */
package com.dalveren.bke.biz.base.rn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.NotNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TrackingModule
 * rn侧打点，转发到原生侧
 */
@ReactModule(name = "GATrackingKit")
public class TrackingModule extends ReactContextBaseJavaModule {

    private static final String TAG = StringDecryptor.decrypt("230417161C1F1912381812031912", "wvvuwvwuu");

    public TrackingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NotNull
    public String getName() {
        return StringDecryptor.decrypt("3034210414161C1C1B103E1C02", "wuuvuuwuu");
    }

    @ReactMethod
    public void record(final String rnData, final Promise promise) {
        AdapterCore.getLogHandler().d("TrackingModule", StringDecryptor.decrypt("0710151A07124D", "uuvuuvwuu") + rnData);
        if (!TextUtils.isEmpty(rnData)) {
            try {
                JSONObject jsonObject = new JSONObject(rnData);
                JSONObject dataJson = jsonObject.optJSONObject(StringDecryptor.decrypt("13140316", "wuwwuwwww"));
                Map<String, Object> dataProperties = new HashMap<>();
                if (dataJson != null) {
                    // The return value is ignored because handleData fills the map it is given.
                    handleData(dataJson,dataProperties);
                }
                String eventType = jsonObject.optString(StringDecryptor.decrypt("05171212", "uvuwvuvuu"));
                String spm = jsonObject.optString(StringDecryptor.decrypt("041315011E1A18", "wvvuwuvww"));
                String scm = jsonObject.optString(StringDecryptor.decrypt("011605121003", "uwwuuwuvu"));
                String eventName = jsonObject.optString(StringDecryptor.decrypt("1905130717021F1A19", "vuvuvvvuw"));

                ShopeeTrackingSDK.customPost(eventType, spm, scm, eventName, dataProperties);
                promise.resolve(true);
            } catch (JSONException e) {
                AdapterCore.getLogHandler().w("TrackingModule", "record is throw: ", e);
                promise.resolve(false);
            }
        } else {
            promise.resolve(false);
        }

    }

    /**
     * Copies keys recursively, turning each nested JSONObject into its own HashMap. For example,
     * {"a":1,"b":{"c":"x"}} becomes {a=1, b={c=x}}. Arrays and JSONObject.NULL are stored
     * unchanged.
     */
    private Map<String, Object> handleData(JSONObject json, Map<String, Object> dataProperties) {
        Iterator iterator = json.keys();
        String keyStr = "";
        Object valueStr = null;
        while (iterator.hasNext()) {
            keyStr = (String) iterator.next();
            valueStr = json.opt(keyStr);
            if (valueStr instanceof JSONObject) {
                Map<String, Object> data = new HashMap();
                try {
                    dataProperties.put(keyStr, handleData((JSONObject) valueStr,data));
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("TrackingModule", "handleData is throw: ", e);
                }
            } else {
                dataProperties.put(keyStr, valueStr);
            }
        }
        return dataProperties;
    }
}
