/*
 * Keeps a JSONObject of configuration values behind a shared static instance and reads typed
 * values with caller-supplied defaults. The object starts as an empty JSON object, and since json
 * is public, its contents come from whatever code assigns or fills it. Each getter falls back to
 * its default when json is null. getAll copies every top-level key into a React Native
 * WritableMap, logging and skipping any key that fails.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigStore {
    public static final String LOG_TAG = "tr7";
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static JsonConfigStore instance = new JsonConfigStore();

    public JSONObject json;

    public JsonConfigStore() {
        try {
            json = new JSONObject("{}");
        } catch (JSONException e) {
            // If parsing throws, json stays null, and every reader below checks for that.
            Logger4.error(LOG_TAG, "call ReactNativeFirebaseJSON JSONException:", e);
        }
    }

    public String getString(String key, String defaultValue) {
        // optString also returns the default when the key is absent; a non-string value comes back
        // as its string form.
        return (json == null) ? defaultValue : json.optString(key, defaultValue);
    }

    public boolean hasKey(String key) {
        return (json == null) ? false : json.has(key);
    }

    public WritableMap getAll() {
        WritableMap result = Arguments.createMap();
        // names() is null for an empty object
        JSONArray names = (json == null) ? null : json.names();
        if (names == null) {
            return result;
        }

        for (int i = 0; i < names.length(); i++) {
            try {
                String key = names.getString(i);
                // A failing key is logged and skipped, and the loop continues with the remaining
                // keys.
                WritableMapUtils.putValue(key, json.get(key), result);
            } catch(JSONException e) {
                Logger4.error(LOG_TAG, "call getAll JSONException:", e);
            }
        }

        return result;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return (json == null) ? defaultValue : json.optBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        // optLong coerces numbers, so a stored 3.9 is read as 3.
        return (json == null) ? defaultValue : json.optLong(key, defaultValue);
    }

    public String defaultJson() {
        // Returns the same literal the constructor parses.
        return "{}";
    }

    public static JsonConfigStore getInstance() {
        return instance;
    }
}
