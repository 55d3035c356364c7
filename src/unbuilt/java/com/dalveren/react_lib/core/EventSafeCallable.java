/*
 * Wraps a set of events as a SafeCallable whose work is EventRepository.processEvents on that set.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.eventhandler.EventRepository;
import com.dalveren.shopeetracker.interfaces.SafeCallable;

import java.util.Set;

public final class EventSafeCallable implements SafeCallable {
    public final Set events;

    public EventSafeCallable(Set content) {
        // The set reference is stored as given, so later changes to the caller's set are seen by
        // safeCall.
        this.events = content;
    }

    @Override
    public final Object safeCall() {
        return EventRepository.processEvents(this.events);
    }

    @Override
    public Object call() {
        // call does not run the work itself; it passes this object to SafeCallHelper.runSafely and
        // returns that result.
        return SafeCallHelper.runSafely(this);
    }
}
