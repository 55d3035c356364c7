/*
 * Holds two strings, a Boolean and an unsigned 32-bit integer as an immutable Wire protobuf
 * message. It is built either through Builder's chained setters or through the public
 * four-argument constructor. equals and a cached hashCode cover all four fields.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgGeneralOption extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEXT = "";
    /**
     * This default is never applied here; an unset request_live_agent stays null, which is neither
     * true nor false.
     */
    public static final Boolean DEFAULT_REQUEST_LIVE_AGENT = false;
    public static final String DEFAULT_PAYLOAD = "";
    public static final Integer DEFAULT_VARIANT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean request_live_agent;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String payload;

    /**
     * UINT32 is held in a signed Integer, so a stored value of 2^31 or more reads back as
     * negative. The field takes any integer and is not limited to a fixed set of values.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer variant;

    /**
     * setBuilder can only follow the this(...) call, which Java requires to come first.
     */
    private ChatMsgGeneralOption(Builder builder) {
        this(builder.text, builder.request_live_agent, builder.payload, builder.variant);
        setBuilder(builder);
    }

    public ChatMsgGeneralOption(String text, Boolean request_live_agent, String payload, Integer variant) {
        this.text = text;
        this.request_live_agent = request_live_agent;
        this.payload = payload;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgGeneralOption)) return false;
        ChatMsgGeneralOption o = (ChatMsgGeneralOption) obj;
        return equals(text, o.text)
                && equals(request_live_agent, o.request_live_agent)
                && equals(payload, o.payload)
                && equals(variant, o.variant);
    }

    @Override
    public int hashCode() {
        // Example: with only variant set to 1, the steps give 0, 0, 0 and then 0*37+1 = 1. If
        // every field is null the result is 0, which the cache treats as unset, so the value is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = text != null ? text.hashCode() : 0;
            result = result * 37 + (request_live_agent != null ? request_live_agent.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (variant != null ? variant.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgGeneralOption> {

        public String text;
        public Boolean request_live_agent;
        public String payload;
        public Integer variant;

        public Builder() {
        }

        /**
         * A null message returns early, leaving all four fields null.
         */
        public Builder(ChatMsgGeneralOption message) {
            super(message);
            if (message == null) return;
            this.text = message.text;
            this.request_live_agent = message.request_live_agent;
            this.payload = message.payload;
            this.variant = message.variant;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder request_live_agent(Boolean request_live_agent) {
            this.request_live_agent = request_live_agent;
            return this;
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder variant(Integer variant) {
            this.variant = variant;
            return this;
        }

        @Override
        public ChatMsgGeneralOption build() {
            return new ChatMsgGeneralOption(this);
        }
    }
}
