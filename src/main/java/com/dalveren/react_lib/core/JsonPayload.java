/*
 * Pairs a string tag with a Gson JSON object that it serializes on demand.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

public class JsonPayload {


    public String tag;

    public JsonObject json;

    public String toJsonString()
    {
        if (json != null)
        {
            return json.toString();
        }

        // A null object serializes as an empty JSON object.
        return "{}";
    }


    public String getTag()
    {
        return tag;
    }


    public JsonObject getJson()
    {
        return json;
    }
}
