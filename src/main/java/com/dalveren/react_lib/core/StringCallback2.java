/*
 * Callback that receives a single string value.
 */
package com.dalveren.react_lib.core;

public interface StringCallback2 {
  void onValue(String value);
}
