/*
 * Holds an event id and code. call passes this object to SafeCallableRunner.run instead of doing
 * the work itself. safeCall is where the two ids are handed to EventRepository.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.eventhandler.EventRepository;
import com.dalveren.shopeetracker.interfaces.SafeCallable;

public final class EventCallable implements SafeCallable {
  public final int eventId;
  public final int eventCode;



  public EventCallable(int eventId, int eventCode) {

    this.eventId = eventId;
    this.eventCode = eventCode;
  }

  @Override
  public Object call() {
    return SafeCallableRunner.run(this);
 }

  @Override
  public final Object safeCall() {
    return EventRepository.ˎ(this.eventId, this.eventCode);
  }
}
