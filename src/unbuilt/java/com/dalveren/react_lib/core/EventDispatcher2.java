/*
 * Schedules events asynchronously. send hands the work to the executor, which looks up the
 * session's transport backend by name and lets that backend prepare the cache config. It then
 * passes runGuarded a job that persists the event and notifies the sink. After runGuarded returns,
 * the callback gets null; if scheduling failed, it gets the exception instead.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventDispatcher2 implements EventScheduler {
  public final Executor executor;
  public final StringLookup transportRegistry;
  public final StateChangeListener2 eventSink;
  public final LocalStore eventStore;
  public final EventEncoder scheduler;

  /**
   * The logger is named after TransportRuntime, so records from this class appear under that name.
   */
  public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

  @Constructor2
  public EventDispatcher2(
      Executor executor,
      StringLookup transportRegistry,
      StateChangeListener2 eventSink,
      LocalStore eventStore,
      EventEncoder scheduler) {
    this.executor = executor;
    this.transportRegistry = transportRegistry;
    this.eventSink = eventSink;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
  }

  @Override
  public void send(SessionSource session, CacheConfig cacheConfig, ApiError callback) {
    // Returns at once; the lookup, preparation and callback all run on the executor.
    executor.execute(() -> dispatch(session, callback, cacheConfig));
  }

  private void dispatch(
      SessionSource session, ApiError callback, CacheConfig cacheConfig) {
    try {
      TransportBackend backend = transportRegistry.get(session.getBackendName());
      // An unknown backend name is reported to the callback as an IllegalArgumentException rather
      // than thrown, and the event is not persisted.
      if (backend == null) {
        String message =
            String.format("Transport backend '%s' is not registered", session.getBackendName());
        LOGGER.warning(message);
        callback.onScheduled(new IllegalArgumentException(message));
        return;
      }
      CacheConfig contextual = backend.prepare(cacheConfig);
      // The job captures the config that the backend prepared, not the one passed to send.
      scheduler.runGuarded(() -> runEvent(session, contextual));
      callback.onScheduled(null);
    } catch (Exception e) {
      LOGGER.warning("Error scheduling event " + e.getMessage());
      callback.onScheduled(e);
    }
  }

  private Object runEvent(SessionSource session, CacheConfig contextual) {
    // Persists the event, then hands it to the sink with a count of 1
    eventStore.persist(session, contextual);
    eventSink.onStateChanged(session, 1);
    return null;
  }
}
