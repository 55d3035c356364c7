/*
 * Accumulates JSON results in two ways. merge copies fields into one shared JsonObject, while add
 * collects whole objects in a list. reset replaces both with new empty containers.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonResultHolder {
    public JsonObject object;

    public List<JsonObject> objects;

    public JsonResultHolder() {
        this.object = new JsonObject();
        this.objects = new ArrayList<JsonObject>();
    }

    public void reset() {
        this.object = new JsonObject();
        this.objects = new ArrayList<JsonObject>();
    }

    public void merge(JsonObject obj) {
        // A null argument or a null current object replaces object outright. So merge(null) drops
        // every merged field, and the next merge then adopts the passed object itself rather than
        // copying it.
        if(obj == null || object == null) {
            object = obj;
            return;
        }

        Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet){
            String key = entry.getKey();
            JsonElement val = entry.getValue();
            // An existing key is overwritten by the incoming value, and values are added by
            // reference without deep copies.
            object.add(key, val);
        }
    }

    public void add(JsonObject obj) {
        if (obj == null) {
            return;
        }
        objects.add(obj);
    }

    public JsonObject getObject() {
        return object;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this holder.
     */
    public List<JsonObject> getObjects() {
        return objects;
    }
}
