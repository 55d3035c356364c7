/*
 * Reports a text change to React Native, carrying the full current text and the view tag under
 * "target". It does not override canCoalesce, so whether pending change events are merged is left
 * to the Event base class.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class ReactTextChangedEvent extends Event<ReactTextChangedEvent> {
    public static final String EVENT_NAME = "topOnChange";

    private final String mText;

    @Deprecated
    public ReactTextChangedEvent(int viewId, @NonNull String text) {
        // The deprecated form passes -1 as the surface id when only the view id is known.
        this(-1, viewId, text);
    }

    public ReactTextChangedEvent(int surfaceId, int viewTag, @NonNull String text) {
        super(surfaceId, viewTag);
        mText = text;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        // The text is fixed at construction, so each event reports the value at the moment it was
        // created, not the view's later text.
        eventData.putString("text", mText);
        eventData.putInt("target", getViewTag());

        return eventData;
    }


}
