/*
 * Dependency-wiring module: subclasses supply the EventScheduler for a dispatcher, and
 * createScheduler returns a ConfiguredScheduler built from the context, event store and scheduler
 * config.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

@DatabaseConfig
public abstract class SchedulerFactory {

  @MethodMarker3
  public abstract EventScheduler createEventHandler(EventDispatcher2 dispatcher);

  @ProvidesMarker
  public static StateChangeListener2 createScheduler(
      Context applicationContext,
      LocalStore eventStore,
      SchedulerConfig config,
      @Named Clock2 uptimeClock) {
    return new ConfiguredScheduler(applicationContext, eventStore, config);
  }
}
