/*
 * A submit event that, unlike the plain submit event, also carries the text held when the event
 * was built. The payload holds the view tag under "target" and that text under "text".
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class ReactTextInputSubmitEditingEvent extends Event<ReactTextInputSubmitEditingEvent> {
    private static final String EVENT_NAME = "topTopSubmitEditing";
    private String mText;

    @Deprecated
    public ReactTextInputSubmitEditingEvent(int viewId, String text) {
        // The deprecated form passes -1 as the surface id.
        this(-1, viewId, text);
    }


    public ReactTextInputSubmitEditingEvent(int surfaceId, int viewTag, String text) {
        super(surfaceId, viewTag);
        mText = text;
    }

    @Override
    public boolean canCoalesce() {
        // Returning false keeps every submit as a separate event, so none is dropped when several
        // are queued before dispatch.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        eventData.putString("text", mText);
        return eventData;
    }

}
