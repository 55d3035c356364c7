/*
 * Declares a callback interface with paired start and stop notifications.
 */
package com.dalveren.react_lib.core;

// 监听器接口
public interface Listener {
  void onStart();

  void onStop();
}
