package com.dalveren.web.sdk.bridge.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One message between the page and the app: a call ({@code handlerName}, {@code data},
 * {@code callbackId}), the reply to a call ({@code responseId}, {@code responseData}) or an event
 * ({@code handlerName}, {@code data}).
 */
public class BridgeMessage {
    private static final Gson GSON = new Gson();

    @SerializedName("handlerName")
    public String handlerName;
    @SerializedName("data")
    public JsonElement data;
    @SerializedName("callbackId")
    public String callbackId;
    @SerializedName("responseId")
    public String responseId;
    @SerializedName("responseData")
    public JsonElement responseData;

    public static BridgeMessage forEvent(String eventName, Object data) {
        BridgeMessage message = new BridgeMessage();
        message.handlerName = eventName;
        message.data = toTree(data);
        return message;
    }

    public static BridgeMessage forResponse(String callbackId, Object data) {
        BridgeMessage message = new BridgeMessage();
        message.responseId = callbackId;
        message.responseData = toTree(data);
        return message;
    }

    public static BridgeMessage fromJson(String json) {
        return GSON.fromJson(json, BridgeMessage.class);
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    /** A String that holds JSON is sent as that JSON, not as a quoted string. */
    private static JsonElement toTree(Object data) {
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            try {
                JsonElement element = GSON.fromJson((String) data, JsonElement.class);
                if (element != null && (element.isJsonObject() || element.isJsonArray())) {
                    return element;
                }
            } catch (RuntimeException ignored) {
                // plain text
            }
        }
        return data == null ? new JsonObject() : GSON.toJsonTree(data);
    }
}
