/*
 * Adds a Wire protobuf message to a retry policy: the builder collects retry settings plus a
 * message, and build hands the builder to the constructor, which passes it to the superclass and
 * then copies the message out.
 */
package com.dalveren.react_lib.core;

import com.squareup.wire.Message;

public class WireMessageWrapper extends RetryPolicy {

    public Message message;

    public WireMessageWrapper(Builder builder) {
        super(builder);
        message = Builder.readMessage(builder);
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public static class Builder extends RetryPolicyBuilder<WireMessageWrapper.Builder> {
        public Message message;

        public static Message readMessage(Builder builder) {
            return builder.message;
        }

        @Override
        public WireMessageWrapper.Builder self() {
            return this;
        }

        /**
         * Declared as RetryPolicy, so callers must cast the result to reach getMessage.
         */
        @Override
        public RetryPolicy build() {
            return new WireMessageWrapper(this);
        }

        public WireMessageWrapper.Builder withMessage(Message message) {
            this.message = message;
            return this;
        }
    }
}
