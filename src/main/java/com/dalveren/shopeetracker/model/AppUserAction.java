/*
 * Builds a tracking action whose payload is a Gson JsonObject, filled through chained add calls
 * and serialized to text on every getActionData call; it always reports type 0.
 */
package com.dalveren.shopeetracker.model;

import com.google.gson.JsonObject;

@Deprecated
public class AppUserAction extends UserAction {

    private final JsonObject jsonObject;

    /**
     * Fresh builder actions start with id 0 and an empty object; create is the only way to reach
     * this constructor.
     */
    private AppUserAction() {
        super(0L);
        jsonObject = new JsonObject();
    }

    public AppUserAction add(String key, String value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    public AppUserAction add(String key, int value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    public AppUserAction add(String key, Boolean value) {
        jsonObject.addProperty(key, value);
        return this;
    }

    /**
     * Keeps the given object by reference, so later changes to it show in the action data.
     */
    public AppUserAction(long id, JsonObject jsonObject) {
        super(id);
        this.jsonObject = jsonObject;
    }

    public static AppUserAction create() {
        return new AppUserAction();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getActionData() {
        return jsonObject.toString();
    }

    /**
     * Returns the live object, not a copy.
     */
    public JsonObject getJsonObject() {
        return jsonObject;
    }
}
