package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

/** One long-polling message: its id (a number as text), feed version, the scene key it goes to and its payload. */
public class PollingMessage {
    public String id;
    public String version;
    public String key;
    public JsonObject payload;
}
