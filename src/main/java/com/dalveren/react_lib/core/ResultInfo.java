/*
 * Accessors for a request outcome: request id, error code and message, user id, and user info as a
 * WritableMap.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.WritableMap;

public interface ResultInfo {
   public String getRequestId();

   public String getErrorCode();

   public String getErrorMessage();

   public String getUserId();

   public WritableMap getUserInfo();
}
