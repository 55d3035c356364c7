/*
 * Pairs a title string with an ordered list of ChatMsgGeneralOption messages in an immutable Wire
 * protobuf message. Builder collects the title and list and hands them to the private constructor.
 * The list is stored through immutableCopyOf, and equals and hashCode cover both fields.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgGeneralOptionPack extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";
    public static final List<ChatMsgGeneralOption> DEFAULT_OPTIONS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String title;

    /**
     * This repeated field holds nested messages, so it uses messageType instead of a scalar type.
     * List order is part of equality.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = ChatMsgGeneralOption.class)
    public final List<ChatMsgGeneralOption> options;

    private ChatMsgGeneralOptionPack(Builder builder) {
        this(builder.title, builder.options);
        setBuilder(builder);
    }

    public ChatMsgGeneralOptionPack(String title, List<ChatMsgGeneralOption> options) {
        this.title = title;
        this.options = immutableCopyOf(options);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgGeneralOptionPack)) return false;
        ChatMsgGeneralOptionPack o = (ChatMsgGeneralOptionPack) obj;
        return equals(title, o.title)
                && equals(options, o.options);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: with a null title and no options, the title gives 0 and the list adds 1 (null
        // or empty alike), so the result is 0*37+1 = 1.
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (options != null ? options.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgGeneralOptionPack> {

        public String title;
        public List<ChatMsgGeneralOption> options;

        public Builder() {
        }

        public Builder(ChatMsgGeneralOptionPack message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            this.options = copyOf(message.options);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * checkForNulls runs only here, so a list passed to the public constructor is not checked
         * this way.
         */
        public Builder options(List<ChatMsgGeneralOption> options) {
            this.options = checkForNulls(options);
            return this;
        }

        @Override
        public ChatMsgGeneralOptionPack build() {
            return new ChatMsgGeneralOptionPack(this);
        }
    }
}
