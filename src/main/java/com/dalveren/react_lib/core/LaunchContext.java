package com.dalveren.react_lib.core;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A page address of the JS navigation ("flag/path?query"): the path from the first '/' on, and the
 * query as a JSON object (either JSON text or key=value pairs).
 */
public class LaunchContext {
    private final String path;
    private final JsonObject params;

    public LaunchContext(String url) {
        String s = url == null ? "" : url;
        int q = s.indexOf('?');
        String head = q < 0 ? s : s.substring(0, q);
        int slash = head.indexOf('/');
        path = slash < 0 ? head : head.substring(slash);
        params = q < 0 ? null : parse(s.substring(q + 1));
    }

    private static JsonObject parse(String query) {
        try {
            JsonElement json = JsonParser.parseString(Uri.decode(query));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: key=value pairs
        }
        JsonObject object = new JsonObject();
        Uri uri = Uri.parse("q://q?" + query);
        for (String key : uri.getQueryParameterNames()) {
            object.addProperty(key, uri.getQueryParameter(key));
        }
        return object.size() == 0 ? null : object;
    }

    public String getPath() {
        return path;
    }

    public JsonObject getParams() {
        return params;
    }
}
