/*
 * Bridges tracking calls from JavaScript to customPost. record parses a JSON string, reads four
 * string fields and one nested object, and converts that object into plain Java maps through the
 * recursive handleData. The promise is resolved with true on every path, including empty input and
 * malformed JSON, so a caller never sees a rejection and cannot tell whether anything was posted.
 */
package com.dalveren.bke.biz.base.multirn.rename.tracking;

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
    private static final String TAG = NativeCipher.applyKey("220716141E1E19123A1911021B10", "vuwwuwwuw");

    public TrackingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return NativeCipher.applyKey("3234210416141C1E19123E1C02", "uuuvwwwww");
    }

    @ReactMethod
    public void record(String info, Promise promise) {
        AdapterCore.getLogHandler().d("TrackingModule", NativeCipher.applyKey("0413161904114C", "vvuvvuvwu") + info);
        if (TextUtils.isEmpty(info)) {
            promise.resolve(true);
            return;
        }
        try {
            JSONObject infoObj = new JSONObject(info);
            // optJSONObject yields null when the key is missing or its value is not an object, and
            // in that case customPost receives an empty map.
            JSONObject dataObj = infoObj.optJSONObject(NativeCipher.applyKey("11140214", "uuvuwwwvu"));
            Map<String, Object> map = new HashMap<>();
            if (dataObj != null) handleData(dataObj, map);
            // optString does not throw on a missing key, so absent fields still reach customPost
            // instead of aborting the post.
            ShopeeTrackingSDK.customPost(infoObj.optString(NativeCipher.applyKey("06141213", "vuuvuuuwu")),
                    infoObj.optString(NativeCipher.applyKey("041214021E1A18", "wwwvwuvww")),
                    infoObj.optString(NativeCipher.applyKey("031704121301", "wvvuvuvwv")),
                    infoObj.optString(NativeCipher.applyKey("1905120416011E1A1B", "vuwvwuwuu")),
                    map);
            promise.resolve(true);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("TrackingModule", "record is throw: ", e);
            promise.resolve(true);
        }
    }

    /**
     * Copies every key of dataObj into map, turning each nested JSONObject into its own HashMap by
     * recursion, while all other values, including JSONArray, are stored as they are. Example:
     * {"a":1,"b":{"c":"x"}} gives a=1 and b={c=x}. The map passed in is filled and also returned.
     */
    private Map<String, Object> handleData(JSONObject dataObj, Map<String, Object> map) {
        Iterator<String> it = dataObj.keys();
        while(it.hasNext()){
            String key = it.next();
            Object value = dataObj.opt(key);
            if (value instanceof JSONObject) {
                Map<String, Object> objectMap = new HashMap<>();
                try {
                    objectMap = handleData((JSONObject) value,  objectMap);
                    map.put(key, objectMap);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("TrackingModule", "handleData is throw: ", e);
                }
            } else {
                map.put(key, value);
            }
        }
        return map;
    }
}
