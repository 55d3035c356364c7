/*
 * Bridge module that takes a JSON string from the web side and reads four string fields from its
 * top level. It also reads a nested object and converts it into a map of plain values and nested
 * maps. These are passed to the tracking handler when one is registered. Empty input is ignored,
 * and malformed JSON is logged as a warning rather than thrown.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebTrackingModule extends BaseBridgeModule<String, Void> {

    public static final String DECODED_VALUE = StringCodec.decode("201014230517151C1E19123B1813031A12", "wuvwwvvww");

    @NonNull
    @Override
    public String getModuleName() {
        return StringCodec.decode("030416161C1E1912271215180713", "wvwuwwwuu");
    }

    @Override
    public void onBridgeCalled(String value) {
        AdapterCore.getLogHandler().d("WebTrackingModule", StringCodec.decode("02131756030717151C1C1812564D", "uvuvwuvvw") + value);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(value);
            // optJSONObject gives null when the key is absent or not an object; the map then stays
            // empty, but the event is still tracked.
            JSONObject nestedJson = json.optJSONObject(StringCodec.decode("13170217", "wvvvvvwwv"));

            HashMap<String, Object> dataMap = new HashMap<>();
            if (nestedJson != null) {
                flattenData(nestedJson, dataMap);
            }
            // optString yields an empty string for any missing field, so an event with absent
            // fields is still sent rather than rejected.
            if (AdapterCore.getTrackingHandler() != null) {
                AdapterCore.getTrackingHandler().track(json.optString(StringCodec.decode("05161013", "uwwvvvwvv")),
                        json.optString(StringCodec.decode("061315031E1818", "uvvwwwvwv")),
                        json.optString(StringCodec.decode("031404111303", "wuvvvwwvu")),
                        json.optString(StringCodec.decode("1805120417021F1818", "wuwvvvvwv")), dataMap);
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("WebTrackingModule", "onBridgeCalled is throw: ", e);
        }

    }

    public WebTrackingModule(Context context) {
        super(context, String.class, Void.class);
    }

    // Copies the JSON object into the map, turning nested objects into nested maps.
    public final Map<String, Object> flattenData(JSONObject data, Map<String, Object> result) {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = data.opt(key);
            // JSON arrays and JSONObject.NULL are not JSONObject, so they are stored as they are;
            // only nested objects recurse. A failure inside one nested object drops only that key,
            // while the other keys are still copied.
            if (value instanceof JSONObject) {
                Map<String, Object> dataMap = new HashMap<>();
                try {
                    flattenData((JSONObject) value, dataMap);
                    result.put(key, dataMap);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("WebTrackingModule", "handleData is throw: ", e);
                }
            }else {
                result.put(key, value);
            }
        }
        return result;
    }
}
