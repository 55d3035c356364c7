/*
 * Sends a named event with a WritableMap payload to the JavaScript side for one React view tag.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ReactEventDispatcher {
   /**
    * When no dispatcher exists for viewTag, the event is silently dropped. The anonymous Event
    * reports eventName, and on dispatch hands viewTag, eventName and params to a non-null
    * RCTEventEmitter.
    */
   public static void dispatchEvent(ThemedReactContext context, final int viewTag, final String eventName, final WritableMap params) {
      EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(context, viewTag);
      if (eventDispatcher != null) {
         eventDispatcher.dispatchEvent(new Event(viewTag) {
            @Override
            public String getEventName() {
               return eventName;
            }

            @Override
            public void dispatch(RCTEventEmitter rctEventEmitter) {
               if (rctEventEmitter != null) {
                  rctEventEmitter.receiveEvent(this.getViewTag(), eventName, params);
               }

            }
         });
      }

   }
}
