package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class EventSenderHelper {
   /**
    * Passes null for the last argument, so callers do not need to supply it.
    */
   public static void send(EventSender sender, ReactInstance instance, String eventName) {
      sender.sendEvent(instance, eventName, null);
   }

   /**
    * Passes null for the last argument; params may also be null.
    */
   public static void sendWithBundle(EventSender sender, ReactInstance instance, String eventName, @Nullable Bundle params) {
      sender.sendEventWithBundle(instance, eventName, params, null);
   }
}
