package com.dalveren.shopeetracker;

import com.dalveren.shopeetracker.eventhandler.EventSender;

public final class Injection {
    private static final EventSender SENDER = new EventSender();

    private Injection() {
    }

    public static EventSender provideEventSender() {
        return SENDER;
    }
}
