package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/**
 * Passes the JSON object of wrapped results on to {@link #handleJson(JsonObject)}.
 */
public abstract class JsonEventHandler implements ResultListener2 {


    @Override
    public final void onResult(BaseModel t) {
        // Results of any other type are ignored, and handleJson is not called for them.
        if (t instanceof JsonObjectWrapper) {
            handleJson(((JsonObjectWrapper) t).getJsonObject());
        }
    }

    public abstract void handleJson(@Nullable JsonObject json);

}
