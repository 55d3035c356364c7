/*
 * Contract for an object that holds an integer state and an optional StateListener, both readable
 * and writable.
 */
package com.dalveren.react_lib.core;

@StateMarker
public interface Stateful {

  int getState();

  void setState(int state);

  @Nullable2
  StateListener<?> getListener();

  void setListener(@Nullable2 StateListener<?> listener);
}
