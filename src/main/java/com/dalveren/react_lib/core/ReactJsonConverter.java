/*
 * Converts values between org.json and React Native bridge maps and arrays, in both directions,
 * recursing into nested objects and arrays. The fromJson methods build a bridge WritableMap or
 * WritableArray and return it inside a wrapper; nested results are unwrapped with get() and cast
 * back. The toJson methods accept any Object and return null unless it is a ReadableMap or
 * ReadableArray. Numbers change type in both directions: JSON longs become bridge doubles, and
 * whole-valued bridge numbers come back as JSON longs.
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

public class ReactJsonConverter implements JsonConverter2 {
  public static final String TAG = "JsonUtilsImpl073";

  @Override
  public WritableMap2 fromJsonObject(JSONObject jsonObj) throws JSONException {
    WritableMap output = Arguments.createMap();
    Iterator<String> it = jsonObj.keys();
    while (it.hasNext()) {
      String key = it.next();


      Object jsonObjectVal = jsonObj.get(key);

      // Float, Double and Long are all stored as doubles, so a JSON value of 5000000000 arrives as
      // 5.0E9 rather than being forced into an int.
      if (jsonObjectVal instanceof Float
          || jsonObjectVal instanceof Double
          || jsonObjectVal instanceof Long) {
        output.putDouble(key, jsonObj.getDouble(key));
      } else if (jsonObjectVal instanceof Number) {
        output.putInt(key, jsonObj.getInt(key));
      } else if (jsonObjectVal instanceof Boolean) {
        output.putBoolean(key, jsonObj.getBoolean(key));
      } else if (jsonObjectVal instanceof String) {
        output.putString(key, jsonObj.getString(key));
      } else if (jsonObjectVal instanceof JSONObject) {
        // A nested object is converted by the same method, and the wrapper's get() yields the
        // WritableMap it built.
        output.putMap(key, (WritableMap)fromJsonObject(jsonObj.getJSONObject(key)).get());
      } else if (jsonObjectVal instanceof JSONArray) {
        output.putArray(key, (WritableArray)fromJsonArray(jsonObj.getJSONArray(key)).get());
      } else if (jsonObjectVal == JSONObject.NULL) {
        output.putNull(key);
      }
    }
    return new WritableMapWrapper(output);
  }

  @Override
  public ScriptOptions fromJsonArray(JSONArray array) throws JSONException {
    WritableArray output = Arguments.createArray();
    // Elements follow the same type rules as fromJsonObject. An element that matches no branch is
    // not pushed, which shifts every later element down one index.
    for (int i = 0; i < array.length(); i++) {
      Object oval = array.get(i);

      if (oval instanceof Float || oval instanceof Double || oval instanceof Long) {
        output.pushDouble(array.getDouble(i));
      } else if (oval instanceof Number) {
        output.pushInt(array.getInt(i));
      } else if (oval instanceof Boolean) {
        output.pushBoolean(array.getBoolean(i));
      } else if (oval instanceof String) {
        output.pushString(array.getString(i));
      } else if (oval instanceof JSONObject) {
        output.pushMap((WritableMap)fromJsonObject(array.getJSONObject(i)).get());
      } else if (oval instanceof JSONArray) {
        output.pushArray((WritableArray)fromJsonArray(array.getJSONArray(i)).get());
      } else if (oval == JSONObject.NULL) {
        output.pushNull();
      }
    }
    return new WritableArrayWrapper(output);
  }


  //nullable - may return null
  @Override
  public JSONObject toJsonObject(Object writableMap) throws JSONException {
    // Only ReadableMap input is converted; anything else, including null, falls through and
    // returns null.
    if (writableMap instanceof ReadableMap) {
      ReadableMap readableMap = (ReadableMap) writableMap;
      JSONObject jobj = new JSONObject();
      ReadableMapKeySetIterator iter = readableMap.keySetIterator();
      while (iter.hasNextKey()) {
        String nextKey = iter.nextKey();

        switch (readableMap.getType(nextKey)) {
          case Boolean:
            jobj.put(nextKey, readableMap.getBoolean(nextKey));
            break;
          case Number:
            double nval = readableMap.getDouble(nextKey);
            // The bridge reports a single Number type, so whole values are turned back into longs:
            // 3.0 is stored as 3, while 2.5 stays a double.
            if (nval % 1 == 0) {
              jobj.put(nextKey,(long) nval);
            } else {
              jobj.put(nextKey, nval);
            }
            break;
          case String:
            jobj.put(nextKey, readableMap.getString(nextKey));
            break;
          case Map:
            jobj.put(nextKey, this.toJsonObject(readableMap.getMap(nextKey)));
            break;
          case Array:
            jobj.put(nextKey, this.toJsonArray(readableMap.getArray(nextKey)));
            break;
          case Null:
            jobj.put(nextKey, JSONObject.NULL);
            break;
        }
      }
      return jobj;
    }
    return null;
  }

  @Override
  public JSONArray toJsonArray(Object writableArray) throws JSONException {
    // Mirrors toJsonObject for arrays. Input that is not a ReadableArray gives null, and numbers
    // follow the same rule, so 7.0 is put as 7L.
    if (writableArray instanceof ReadableArray) {
      ReadableArray readableArray = (ReadableArray) writableArray;
      JSONArray jarra = new JSONArray();
      for (int i = 0; i < readableArray.size(); i++) {
        ReadableType type = readableArray.getType(i);
        switch (type) {
          case Boolean:
            jarra.put(readableArray.getBoolean(i));
            break;
          case Number:
            double oval = readableArray.getDouble(i);
            if (oval % 1 == 0) {
              jarra.put((long) oval);
            } else {
              jarra.put(oval);
            }
            break;
          case String:
            jarra.put(readableArray.getString(i));
            break;
          case Map:
            jarra.put(this.toJsonObject(readableArray.getMap(i)));
            break;
          case Array:
            jarra.put(this.toJsonArray(readableArray.getArray(i)));
            break;
          case Null:
            jarra.put(JSONObject.NULL);
        }
      }

      return jarra;
    }
    return null;
  }
}
