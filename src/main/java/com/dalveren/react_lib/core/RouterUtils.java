package com.dalveren.react_lib.core;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Turns a route's JSON parameters into the Bundle the router opens the page with. */
public final class RouterUtils {
    private RouterUtils() {}

    public static Bundle parseJsonToBundle(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
                else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
                else if (value instanceof Long) bundle.putLong(key, (Long) value);
                else if (value instanceof Number) bundle.putDouble(key, ((Number) value).doubleValue());
                else if (value instanceof JSONObject) bundle.putBundle(key, parseJsonToBundle(value.toString()));
                else if (value instanceof JSONArray || value instanceof String) bundle.putString(key, value.toString());
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e("RouterUtils", "parseJsonToBundle: " + e);
        }
        return bundle;
    }
}
