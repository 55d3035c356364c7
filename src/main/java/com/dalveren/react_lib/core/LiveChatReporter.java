package com.dalveren.react_lib.core;

import java.util.HashMap;

/**
 * Callback contract in which every method has a do-nothing default, so implementers override only
 * what they use; queries left alone return null, false or an empty map.
 */
public interface LiveChatReporter {

      default String getName() { return null; }

      default <T> String convert(T data, String fromType) { return null; }

      default boolean handleRequest(String url, HashMap<String, String> params) { return false; }

      default boolean isValid(HashMap<String, String> params) { return false; }

      default void onError(Throwable error) { }

      default void reportEvent(String reportId, int eventCode, String page, Object data) { }

      /**
       * Returns a new empty map on each call.
       */
      default HashMap<String, String> getParams() { return new HashMap<>(); }

      default void putParams(HashMap<String, String> params, String key) { }
}
