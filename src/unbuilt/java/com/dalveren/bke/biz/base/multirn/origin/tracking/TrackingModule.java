/*
 * Forwards a tracking record from JavaScript to the tracking SDK. record parses the JSON string,
 * converts its nested data object into plain Java maps via handleData, and reads four string
 * fields for customPost. The promise resolves true once the post call returns and false for empty
 * or unparsable input.
 */
package com.dalveren.bke.biz.base.multirn.origin.tracking;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GATrackingKit")
public class TrackingModule extends ReactContextBaseJavaModule {
    private static final String TAG = NativeCipher.applyKey("220716141E1C1810381911021B10", "vuwwuuvwu");

    public TrackingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return NativeCipher.applyKey("3234210416151E1F1B123E1C02", "uuuvwvuvu");
    }

    @ReactMethod
    public void record(String data, Promise promise){
        AdapterCore.getLogHandler().d("TrackingModule", NativeCipher.applyKey("0710151807134D", "uuvwuwwvu") + data);
        // Null or empty input resolves false without touching the SDK.
        if (TextUtils.isEmpty(data)) {
            promise.resolve(false);
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            // optJSONObject yields null when the key is missing or not an object, which leaves the
            // map empty but still lets the record be posted.
            JSONObject dataObject = jsonObject.optJSONObject(NativeCipher.applyKey("13170316", "wvwwwwuvw"));
            Map<String, Object> map = new HashMap<>();
            if (dataObject != null) {
                handleData(dataObject, map);
            }
            // optString returns an empty string for any missing field, so absent fields are sent
            // as empty strings rather than causing a failure.
            ShopeeTrackingSDK.customPost(jsonObject.optString(NativeCipher.applyKey("07171213", "wvuvuvwww")),
                    jsonObject.optString(NativeCipher.applyKey("041015011F1819", "wuvuvwwww")),
                    jsonObject.optString(NativeCipher.applyKey("011704121303", "uvvuvwvvu")),
                    jsonObject.optString(NativeCipher.applyKey("1806120514031F1919", "wvwwuwvvw")), map);
            promise.resolve(true);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("TrackingModule", "record is throw: ", e);
            promise.resolve(false);
        }
    }

    /**
     * Copies every key into the given map, recursing so that nested objects become nested
     * HashMaps; it fills the map in place and also returns it, so the top-level caller can ignore
     * the result.
     */
    private Map<String, Object> handleData(JSONObject jsonObject, Map<String, Object> map) {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object o = jsonObject.opt(key);
            // Only JSONObject values are converted; arrays and JSONObject.NULL are stored as they
            // are.
            if (o instanceof JSONObject) {
                Map<String, Object> m = new HashMap<>();
                try {
                    map.put(key, handleData((JSONObject) o, m));
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("TrackingModule", "handleData is throw: ", e);
                }
            } else {
                map.put(key, o);
            }
        }
        return map;
    }
}
