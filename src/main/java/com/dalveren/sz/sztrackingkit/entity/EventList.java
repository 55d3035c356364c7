/*
 * Wire protobuf message holding repeated field 1 of Event messages, so several events travel as
 * one batch. Both constructors go through immutableCopyOf, so the stored list is a copy of what
 * the caller or builder passed. equals compares the lists, and hashCode caches its result in the
 * inherited field.
 */
package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventList extends Message{

    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = Event.class)
    public final List<Event> events;

    public static final List<Event> DEFAULT_EVENTS = Collections.emptyList();

    private static final long serialVersionUID = 0;

    public EventList(List<Event> events) {
        this.events = immutableCopyOf(events);
    }

    private EventList(EventList.Builder builder) {
        this(builder.events);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EventList)) return false;
        EventList o = (EventList) other;
        return equals(events, o.events);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value an empty List returns, so null and empty
            // lists hash alike.
            result = events != null ? events.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EventList> {

        public List<Event> events;

        public Builder() {
        }

        public Builder(EventList message) {
            super(message);
            if (message == null) return;
            this.events = EventList.copyOf(message.events);
        }

        public EventList.Builder events(List<Event> events) {
            // checkForNulls screens the list for null elements when it is set, before build is
            // ever called.
            this.events = checkForNulls(events);
            return this;
        }

        @Override
        public EventList build() {
            return new EventList(this);
        }
    }
}
