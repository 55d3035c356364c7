package com.dalveren.react_lib.core;

import java.lang.reflect.Method;

/**
 * Ties a subscriber method to an event and a bus. All four fields are final and pass through
 * ArgChecks.checkNotNull, so they are fixed at construction.
 */
@ReflectBinding public class EventSubscription {

  public final MessageBus eventBus;
  public final Object event;
  public final Object subscriber;
  public final Method subscriberMethod;

  public EventSubscription(MessageBus eventBus, Object event, Object subscriber,
      Method subscriberMethod) {
    this.eventBus = ArgChecks.checkNotNull(eventBus);
    this.event = ArgChecks.checkNotNull(event);
    this.subscriber = ArgChecks.checkNotNull(subscriber);
    this.subscriberMethod = ArgChecks.checkNotNull(subscriberMethod);
  }

  public Object getEvent() {
    return event;
  }

  public MessageBus getEventBus() {
    return eventBus;
  }

  public Object getSubscriber() {
    return subscriber;
  }

  public Method getSubscriberMethod() {
    return subscriberMethod;
  }
}
