/*
 * Converts recursively between org.json trees and React Native bridge maps and arrays, in both
 * directions. The from methods walk JSON values and copy them into a WritableMap or WritableArray,
 * wrapping the result in WritableMapWrapper2 or WritableArrayWrapper2. Nested values recurse, and
 * the inner wrapper is unwrapped with get. The to methods walk a ReadableMap or ReadableArray by
 * ReadableType to build a JSONObject or JSONArray. They return null when the argument is not the
 * expected bridge type.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter implements JsonConverter2 {

    public static final String TAG = "JsonUtilsImpl063";

    @Override
    public WritableMap2 fromJsonObject(JSONObject json) throws JSONException {
        WritableMap map = Arguments.createMap();

        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = json.get(key);
            // Float, Double and Long are stored as doubles because putInt takes a 32-bit int that
            // cannot hold every long; a long above 2^53 loses precision here. Other Number types,
            // such as Integer, go through getInt.
            if (value instanceof Float || value instanceof Double || value instanceof Long) {
                map.putDouble(key, json.getDouble(key));
            } else if (value instanceof Number) {
                map.putInt(key, json.getInt(key));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, json.getBoolean(key));
            } else if (value instanceof String) {
                map.putString(key, json.getString(key));
            } else if (value instanceof JSONObject) {
                // The nested call returns a wrapper; get() yields the underlying WritableMap,
                // which is cast back before it is stored.
                map.putMap(key, (WritableMap) fromJsonObject(json.getJSONObject(key)).get());
            } else if (value instanceof JSONArray) {
                map.putArray(key, (WritableArray) fromJsonArray(json.getJSONArray(key)).get());
            } else if (value == JSONObject.NULL) {
                map.putNull(key);
            }
        }
        return new WritableMapWrapper2(map);
    }

    @Override
    public ScriptOptions fromJsonArray(JSONArray json) throws JSONException {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            // Same type rules as fromJsonObject, applied by index; values that match no branch are
            // skipped, so the result can be shorter than the input array.
            if (value instanceof Float || value instanceof Double || value instanceof Long) {
                array.pushDouble(json.getDouble(i));
            } else if (value instanceof Number) {
                array.pushInt(json.getInt(i));
            } else if (value instanceof Boolean) {
                array.pushBoolean(json.getBoolean(i));
            } else if (value instanceof String) {
                array.pushString(json.getString(i));
            } else if (value instanceof JSONObject) {
                array.pushMap(
                        (WritableMap) fromJsonObject(json.getJSONObject(i)).get()
                );
            } else if (value instanceof JSONArray) {
                array.pushArray(
                        (WritableArray) fromJsonArray(json.getJSONArray(i)).get()
                );
            } else if (value == JSONObject.NULL) {
                array.pushNull();
            }
        }

        return new WritableArrayWrapper2(array);
    }

    @Override
    public JSONObject toJsonObject(Object readableMap) throws JSONException {
        if (readableMap instanceof ReadableMap) {
            ReadableMap map = (ReadableMap) readableMap;
            JSONObject json = new JSONObject();
            ReadableMapKeySetIterator iterator = map.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (map.getType(key)) {
                    case Null:
                        json.put(key, JSONObject.NULL);
                        break;
                    case Boolean:
                        json.put(key, map.getBoolean(key));
                        break;
                    case Number:
                        // Bridge numbers arrive as doubles; whole values are written as long, so
                        // 3.0 becomes 3 while 2.5 stays a double. The cast clamps values beyond
                        // long range, e.g. 1e20 becomes Long.MAX_VALUE.
                        double number = map.getDouble(key);
                        if (number % 1 == 0) {
                            json.put(key, (long) number);
                        } else {
                            json.put(key, number);
                        }
                        break;
                    case String:
                        json.put(key, map.getString(key));
                        break;
                    case Map:
                        json.put(key, toJsonObject(map.getMap(key)));
                        break;
                    case Array:
                        json.put(key, toJsonArray(map.getArray(key)));
                        break;
                }
            }
            return json;
        }
        // Any argument that is not a ReadableMap, including null, yields null rather than an
        // exception.
        return null;
    }

    @Override
    public JSONArray toJsonArray(Object readableArray) throws JSONException {
        if (readableArray instanceof ReadableArray) {
            ReadableArray array = (ReadableArray) readableArray;
            JSONArray json = new JSONArray();
            for (int i = 0; i < array.size(); i++) {
                ReadableType type = array.getType(i);
                switch (type) {
                    case Null:
                        json.put(JSONObject.NULL);
                        break;
                    case Boolean:
                        json.put(array.getBoolean(i));
                        break;
                    case Number:
                        double number = array.getDouble(i);
                        // Same whole-number rule as toJsonObject, so 7.0 is written as 7.
                        if (number % 1 == 0) {
                            json.put((long) number);
                        } else {
                            json.put(number);
                        }

                        break;
                    case String:
                        json.put(array.getString(i));
                        break;
                    case Map:
                        json.put(toJsonObject(array.getMap(i)));
                        break;
                    case Array:
                        json.put(toJsonArray(array.getArray(i)));
                        break;
                }
            }
            return json;
        }
        // Null for anything other than a ReadableArray, including null.
        return null;
    }
}
