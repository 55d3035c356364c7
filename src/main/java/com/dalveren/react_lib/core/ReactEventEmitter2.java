/*
 * Sends a named event with a data map to the React Native view with the given tag, through the
 * dispatcher that UIManagerHelper resolves for that tag.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;

public class ReactEventEmitter2 {

  public static void emitEvent(ThemedReactContext reactContext, int id, String name, WritableMap data) {
    EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, id);
    // Without a dispatcher the event is dropped silently.
    if (eventDispatcher == null) {
      return;
    }
    // The anonymous Event carries the context's surface id and the view tag, and returns the
    // captured name and map.
    eventDispatcher.dispatchEvent(new Event(reactContext.getSurfaceId(), id) {
      @Override
      public String getEventName() {
        return name;
      }

      @NonNull
      @Override
      public WritableMap getEventData() {
        return data;
      }
    });
  }
}
