package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/** The header's new translation Y (px), sent to JS by ReactCoordinatorLayout. */
public class HeaderScrollEvent extends Event<HeaderScrollEvent> {
    public static final String EVENT_NAME = "topHeaderScroll";
    private final int y;

    public HeaderScrollEvent(int viewTag, int y) {
        super(viewTag);
        this.y = y;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap map = Arguments.createMap();
        map.putInt("y", y);
        return map;
    }
}
