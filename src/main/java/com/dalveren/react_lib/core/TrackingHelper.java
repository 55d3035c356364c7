/*
 * Static helpers keyed on a LiveChatReporter. As written, hasExtra is the only member that
 * consults the reporter, returning its isValid verdict on the map; the others return null or false
 * or have empty bodies.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

public final class TrackingHelper {
   public static void logEvent(LiveChatReporter reporter, String name, int code, String message, Object data) {
   }

   public static void logError(LiveChatReporter reporter, Throwable error) {
   }

   public static void logMap(LiveChatReporter reporter, HashMap map, String key) {
   }

   public static String formatValue(LiveChatReporter reporter, Object value, String key) {
      return null;
   }

   public static String getTag(LiveChatReporter reporter) {
      return null;
   }

   public static HashMap getExtras(LiveChatReporter reporter) {
      return null;
   }

   public static boolean hasExtra(LiveChatReporter reporter, String key, HashMap map) {
      return reporter.isValid(map);
   }

   public static boolean isEnabled(LiveChatReporter reporter, HashMap map) {
      return false;
   }
}
