/*
 * Model that holds one JsonObject, fixed at construction and exposed through a getter.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

public class JsonObjectWrapper extends BaseModel {

    @NullnessQualifier
    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public final JsonObject jsonObject;

    public JsonObjectWrapper(@NullnessQualifier JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
