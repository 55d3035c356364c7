/*
 * Lets a caller fall back to the default back-press handling.
 */
package com.dalveren.react_lib.core;

public interface BackPressHandler {

  void invokeDefaultOnBackPressed();
}
