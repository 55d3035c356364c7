/*
 * Packages a submit-editing notification for one view and sends it to JS as onSubmitEditing, with
 * a payload that holds only the target view tag.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ReactSubmitEditingEvent extends Event<ReactSubmitEditingEvent> {
    private static final String EVENT_NAME = "onSubmitEditing";

    public ReactSubmitEditingEvent(int viewId) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        return eventData;
    }

    /**
     * Returning false keeps the event dispatcher from merging this event with a pending one for
     * the same view, so every submit is delivered on its own.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
