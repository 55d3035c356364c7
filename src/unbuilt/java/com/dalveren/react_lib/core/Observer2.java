package com.dalveren.react_lib.core;

public class Observer2<T> {

  public EventListener2 listener;

  public void notifyEvent(T target, int eventId, Object arg0) {
    // With no listener set, events are dropped silently.
    if (listener != null) {
      listener.notifyChanged(target, eventId, arg0);
    }
  }

  public <T> void setListener(EventListener2<T> listener) {
    this.listener = listener;
  }
}
