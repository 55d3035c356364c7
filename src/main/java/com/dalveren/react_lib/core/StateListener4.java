/*
 * Callback receiving an enabled flag together with an int state value.
 */
package com.dalveren.react_lib.core;

public interface StateListener4 {
  void onStateChanged(boolean enabled,int state);
}
