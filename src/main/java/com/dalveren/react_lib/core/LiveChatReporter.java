package com.dalveren.react_lib.core;

import java.util.HashMap;

/**
 * Parameter maps are passed as mutable HashMaps, and implementations may change them.
 */
public interface LiveChatReporter {

      String getName();

      <T> String convert(T data, String fromType);

      boolean handleRequest(String url, HashMap<String, String> params);

      boolean isValid(HashMap<String, String> params);

      void onError(Throwable error);

      void reportEvent(String reportId, int eventCode, String page, Object data);

      HashMap<String, String> getParams();

      void putParams(HashMap<String, String> params, String key);
}
