/*
 * Sends a view's current text to JS as onChange, with a payload of that text plus the target view
 * tag.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ReactTextChangedEvent extends Event<ReactTextChangedEvent> {

    /**
     * Captured once at construction, so a queued event reports the text as it was when the event
     * was created.
     */
    private final String mText;

    public static final String EVENT_NAME = "onChange";

    public ReactTextChangedEvent(int viewId, @NonNull String text) {
        super(viewId);
        mText = text;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("text", mText);
        eventData.putInt("target", getViewTag());
        return eventData;
    }

    /**
     * canCoalesce is not overridden in this class, so the base class's coalescing rules apply to
     * queued changes, unlike the focus, blur and submit events.
     */
    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
