/*
 * Gson-serialised message with an optional icon type, built through the nested ResultBuilder. The
 * failure and success factories set iconType to "failure" or "success", while ofMessage leaves it
 * null.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ResultMessage {

    @SerializedName("message")
    private String message;

    @SerializedName("iconType")
    private String iconType;

    /**
     * Copies the builder's two fields through its static getters, so later builder changes do not
     * alter this instance.
     */
    public ResultMessage(ResultBuilder builder) {
        message = ResultBuilder.getMessage(builder);
        iconType = ResultBuilder.getIconType(builder);
    }

    public static ResultMessage failure(String message) {
        return new ResultBuilder().setMessage(message)
                .setIconType("failure").build();
    }

    public static ResultMessage success(String message) {
        return new ResultBuilder().setMessage(message)
                .setIconType("success").build();
    }

    public static ResultMessage ofMessage(String message) {
        return new ResultBuilder().setMessage(message).build();
    }

    /**
     * Leaves both fields null; Gson can use it when deserialising.
     */
    public ResultMessage() {
    }

    public String getIconType() {
        return iconType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Mutable builder whose setters return this for chaining; each build makes a new ResultMessage
     * from the current values, so one builder can produce several.
     */
    public static final class ResultBuilder {
        public String message;
        public String iconType;

        public static String getMessage(ResultBuilder builder) {
            return builder.message;
        }

        public static String getIconType(ResultBuilder builder) {
            return builder.iconType;
        }

        public ResultBuilder setIconType(String val) {
            iconType = val;
            return this;
        }

        public ResultBuilder setMessage(String val) {
            message = val;
            return this;
        }

        public ResultMessage build() {
            return new ResultMessage(this);
        }
    }
}
