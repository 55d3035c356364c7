/*
 * Holds three values, a text, a Boolean flag and a payload string, as protobuf fields 1 to 3 that
 * the Wire runtime reads and writes. A message is either made by the nested Builder through build
 * or made directly with the three-argument constructor. Every field is final and of an immutable
 * type, and equality and the cached hash cover exactly these three fields.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgSelectedGeneralOption extends Message {

    /**
     * Neither constructor nor the builder applies these DEFAULT_ constants, so a message built
     * without a text holds null in text, not this empty string.
     */
    public static final String DEFAULT_TEXT = "";
    public static final Boolean DEFAULT_REQUEST_LIVE_AGENT = false;
    public static final String DEFAULT_PAYLOAD = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers, not field names, identify values on the wire, so changing one stops this class
     * from reading data written with the old number.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean request_live_agent;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String payload;

    /**
     * Fills the fields through the public constructor first, then hands the builder to the
     * inherited setBuilder; calling the public constructor directly skips that second step.
     */
    private ChatMsgSelectedGeneralOption(ChatMsgSelectedGeneralOption.Builder builder) {
        this(builder.text, builder.request_live_agent, builder.payload);
        setBuilder(builder);
    }

    public ChatMsgSelectedGeneralOption(String text, Boolean request_live_agent, String payload) {
        this.text = text;
        this.request_live_agent = request_live_agent;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMsgSelectedGeneralOption)) return false;
        ChatMsgSelectedGeneralOption other = (ChatMsgSelectedGeneralOption) o;
        return equals(text, other.text)
                && equals(request_live_agent, other.request_live_agent)
                && equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash really is 0 is recomputed on every call. Example: text "a" (97),
        // flag true (1231), payload null (0) gives 97, then 97*37+1231 = 4820, then 4820*37+0 =
        // 178340.
        int result = hashCode;
        if (result == 0) {
            result = text != null ? text.hashCode() : 0;
            result = result * 37 + (request_live_agent != null ? request_live_agent.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgSelectedGeneralOption> {

        public String text;
        public Boolean request_live_agent;
        public String payload;

        public Builder() {
            super();
        }

        /**
         * A null message returns right after the base constructor, leaving every field null as
         * with the no-argument constructor.
         */
        public Builder(ChatMsgSelectedGeneralOption message) {
            super(message);
            if (message == null) return;
            text = message.text;
            request_live_agent = message.request_live_agent;
            payload = message.payload;
        }

        public ChatMsgSelectedGeneralOption.Builder text(String text) {
            this.text = text;
            return this;
        }

        public ChatMsgSelectedGeneralOption.Builder request_live_agent(Boolean request_live_agent) {
            this.request_live_agent = request_live_agent;
            return this;
        }

        public ChatMsgSelectedGeneralOption.Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public ChatMsgSelectedGeneralOption build() {
            return new ChatMsgSelectedGeneralOption(this);
        }
    }

}
