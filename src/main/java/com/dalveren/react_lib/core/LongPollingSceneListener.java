package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

import java.util.List;

/** Receives the long-polling messages of the scene it is registered for. */
public interface LongPollingSceneListener {
    void pollingResult(String scene, List<JsonObject> result);
}
