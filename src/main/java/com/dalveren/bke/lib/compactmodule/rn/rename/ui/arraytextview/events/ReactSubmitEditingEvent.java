/*
 * Reports to React Native that the user submitted an edit on a view. The payload holds only the
 * view tag under "target", and the event is never coalesced, so each submit that is queued for
 * dispatch is delivered on its own.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class ReactSubmitEditingEvent extends Event<ReactSubmitEditingEvent> {
    private static final String EVENT_NAME = "topOnSubmitEditing";

    @Deprecated
    public ReactSubmitEditingEvent(int viewTag) {
        // The deprecated one-argument form passes -1 as the surface id.
        this(-1, viewTag);
    }

    public ReactSubmitEditingEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        return eventData;
    }

}
