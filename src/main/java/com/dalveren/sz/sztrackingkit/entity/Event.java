/*
 * Wire protobuf message that pairs a Header in field 1 with an opaque byte body in field 2. It is
 * built either directly or through its Builder. The private constructor copies the builder's
 * fields and then records the builder with the Message base through setBuilder. equals compares
 * both fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Event extends Message {

    @ProtoField(tag = 1)
    public final Header header;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString body;

    public static final ByteString DEFAULT_BODY = ByteString.EMPTY;

    private static final long serialVersionUID = 0;

    public Event(Header header, ByteString body) {
        this.header = header;
        this.body = body;
    }

    private Event(Event.Builder builder) {
        this(builder.header, builder.body);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Event)) return false;
        Event o = (Event) other;
        return equals(header, o.header) && equals(body, o.body);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A hash that really is 0,
        // such as with both fields null (0 * 37 + 0), is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (body != null ? body.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Event> {

        public Header header;

        public ByteString body;

        public Builder() {
        }

        public Builder(Event message) {
            super(message);
            // A null source leaves both builder fields null.
            if (message == null) return;
            this.header = message.header;
            this.body = message.body;
        }

        public Event.Builder header(Header header) {
            this.header = header;
            return this;
        }

        public Event.Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        @Override
        public Event build() {
            return new Event(this);
        }
    }
}
