/*
 * Static helpers that pass an event name to a ReactRootView. send calls startApplication with a
 * null final argument; sendWithBundle calls launchApplication with an optional Bundle.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

public final class EventSenderHelper {
   public static void send(ReactRootView sender, ReactInstance instance, String eventName) {
      sender.startApplication(instance, eventName, null);
   }

   public static void sendWithBundle(ReactRootView sender, ReactInstance instance, String eventName, @Nullable Bundle params) {
      sender.launchApplication(instance, eventName, params, null);
   }
}
