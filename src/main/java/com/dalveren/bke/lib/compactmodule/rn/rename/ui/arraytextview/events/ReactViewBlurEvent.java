/*
 * Reports that a view lost focus. The payload holds only the view tag under "target", and
 * canCoalesce returns false, so each blur queued for dispatch reaches JS separately.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class ReactViewBlurEvent extends Event<ReactViewBlurEvent> {
    private static final String EVENT_NAME = "topOnBlur";

    @Deprecated
    public ReactViewBlurEvent(int viewTag) {
        // Passes -1 as the surface id for callers that know only the view tag.
        this(-1, viewTag);
    }

    public ReactViewBlurEvent(int surfaceId, int viewTag) {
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
