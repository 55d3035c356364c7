/*
 * Mutable holder for a count and a JSON text, where getDataAsJson parses that text into a Gson
 * object.
 */
package com.dalveren.react.sdk.bridge.protocol;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.Json;

public class PopData {

    private int count;
    private String data;

    public JsonObject getDataAsJson() {
        // Null or empty text returns a new empty object and skips parsing; text whose root is not
        // a JSON object fails at getAsJsonObject.
        if (TextUtils.isEmpty(data)) {
            return new JsonObject();
        }
        return Json.jsonParser.parse(data).getAsJsonObject();
    }

    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(String data) {
        this.data = data;
    }
}
