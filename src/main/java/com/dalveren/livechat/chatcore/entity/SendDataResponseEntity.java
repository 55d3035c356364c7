/*
 * Maps a response with a raw JSON data object, an int error code and an error message. The
 * @SerializedName keys bind each field to its JSON name.
 */
package com.dalveren.livechat.chatcore.entity;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.BaseEntity;

@Keep
public class SendDataResponseEntity extends BaseEntity {

    /**
     * Codes to compare against error. An int field starts at 0, so an error that was never set
     * reads as SUCCESS.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    /**
     * Kept as an untyped JsonObject, so each caller reads its own fields from it.
     */
    @SerializedName("data")
    private JsonObject data;
    @SerializedName("error")
    private int error;
    @SerializedName("errorMessage")
    private String errorMessage;

    public JsonObject getData() {
        return data;
    }

    public void setData(final JsonObject data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(final int error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
