/*
 * Holds one Observable4 and forwards each notifyEvent to its notifyChanged. Events are dropped
 * while no listener is set.
 */
package com.dalveren.react_lib.core;

public class Observer2<T> {

  public Observable4 listener;

  public void notifyEvent(T target, int eventId, Object arg0) {
    if (listener != null) {
      listener.notifyChanged(target, eventId, arg0);
    }
  }

  public <T> void setListener(Observable4<T> listener) {
    this.listener = listener;
  }
}
