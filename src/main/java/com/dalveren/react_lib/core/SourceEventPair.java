/*
 * Immutable pairing of an event with the object that produced it. Both values pass through
 * Preconditions.checkNotNull at construction, and toString prints them as named source and event
 * fields.
 */
package com.dalveren.react_lib.core;

import com.google.common.base.MoreObjects;

@ReflectBinding
public class SourceEventPair {
    public final Object event;
    public final Object source;

    public SourceEventPair(Object source, Object event){
        this.source = Preconditions.checkNotNull(source);
        this.event = Preconditions.checkNotNull(event);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("source", this.source)
                .add("event", this.event)
                .toString();
    }

    public Object getEvent() {
        return this.event;
    }

    public Object getSource() {
        return this.source;
    }
}
