/*
 * Callback that receives each Event2 passed to its onEvent method.
 */
package com.dalveren.react_lib.core;

public interface Listener2 {
  void onEvent(Event2 event);
}
