package com.dalveren.react_lib.core;

import java.lang.reflect.Method;

/**
 * Ties a subscriber method to an event and a bus. All four fields are final and pass through
 * Preconditions.checkNotNull, so they are fixed at construction.
 */
@ReflectBinding public class EventSubscription {

  public final com.google.common.eventbus.EventBus eventBus;
  public final Object event;
  public final Object subscriber;
  public final Method subscriberMethod;

  public EventSubscription(com.google.common.eventbus.EventBus eventBus, Object event, Object subscriber,
      Method subscriberMethod) {
    this.eventBus = com.google.common.base.Preconditions.checkNotNull(eventBus);
    this.event = com.google.common.base.Preconditions.checkNotNull(event);
    this.subscriber = com.google.common.base.Preconditions.checkNotNull(subscriber);
    this.subscriberMethod = com.google.common.base.Preconditions.checkNotNull(subscriberMethod);
  }

  public Object getEvent() {
    return event;
  }

  public com.google.common.eventbus.EventBus getEventBus() {
    return eventBus;
  }

  public Object getSubscriber() {
    return subscriber;
  }

  public Method getSubscriberMethod() {
    return subscriberMethod;
  }
}
