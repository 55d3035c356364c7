/*
 * Process-wide runtime that turns backends into encoder factories and schedules event results. The
 * static instance holds a RuntimeComponent that initialize creates once and getInstance reads;
 * getInstance throws until initialize has run. Each result passed to onResult is stamped with both
 * clocks and handed to the scheduler.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

@ConfigSource
public class TransportRuntime implements ResultCallback3 {

  /**
   * Volatile so that the double-checked locking in initialize publishes a fully built component to
   * other threads.
   */
  public static volatile RuntimeComponent instance = null;
  public final Clock2 eventClock;
  public final Clock2 uptimeClock;
  public final EventScheduler scheduler;
  public final EventUploader uploader;

  @TrackedMember2
  public TransportRuntime(
      @Inject Clock2 eventClock,
      @Named Clock2 uptimeClock,
      EventScheduler scheduler,
      EventUploader uploader,
      StartupInitializer initializer) {
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.scheduler = scheduler;
    this.uploader = uploader;
    // Runs last, after every field has been assigned.
    initializer.init();
  }

  public static void initialize(Context context) {
    // Only the first call builds the component; later calls change nothing, even with another
    // context.
    if (instance == null) {
      synchronized (TransportRuntime.class) {
        if (instance == null) {
          instance = CoreComponent.builder().setContext(context).build();
        }
      }
    }
  }

  public static TransportRuntime getInstance() {
    // Read once into a local so the null check and get() see the same component.
    RuntimeComponent factory = instance;
    if (factory == null) {
      throw new IllegalStateException("Not initialized!");
    }
    return factory.get();
  }

  public static Set<EncodingSpec> getSupportedEncodings(NamedPayload backend) {
    if (backend instanceof NodeSetProvider) {
      return Collections.unmodifiableSet(((NodeSetProvider) backend).getEntries());
    } else {
      // A null backend also fails instanceof, so it gets only the proto encoding.
      return Collections.singleton(EncodingSpec.of("proto"));
    }
  }

  @RestrictTo(RestrictTo.Scope.TESTS)
  @VisibleForTesting
  public static void overrideFactoryForTests(RuntimeComponent factory, Callable<Void> callable) throws Throwable {
    RuntimeComponent original;
    synchronized (TransportRuntime.class) {
      original = instance;
      instance = factory;
    }
    // The original factory is restored whether the callable succeeds or throws, and any throwable
    // is rethrown.
    try {
      callable.call();
    } catch (Throwable th) {
      synchronized (TransportRuntime.class) {
        instance = original;
        throw th;
      }
    }
    synchronized (TransportRuntime.class) {
      instance = original;
    }
  }

  public ProtoEncoderFactory newFactory(NamedPayload backend) {
      return new ProtoEncoderFactoryImpl(
          getSupportedEncodings(backend),
          TransportContext.builder()
              .setBackendName(backend.getName())
              .setExtras(backend.getExtras())
              .build(),
          this);
  }

  /**
   * Passes null as the backend, so only the proto encoding is offered and no extras are set.
   */
  @Deprecated
  public ProtoEncoderFactory newFactoryForName(String backendName) {
    return new ProtoEncoderFactoryImpl(
        getSupportedEncodings(null),
        TransportContext.builder().setBackendName(backendName).build(),
        this);
  }

  @Override
  public void onResult(RequestData requestData, ApiError apiError) {
      // The transport context is rebuilt with the event's own priority before scheduling.
      scheduler.schedule(
          requestData
              .getTransportContext()
              .withPriority(requestData.getEvent().getPriority()),
          createJobInfo(requestData),
          apiError);
  }

  public final SettingsSnapshot createJobInfo(RequestData requestData) {
    // Both clocks are read when this runs, so the times mark when the job info was built.
    return SettingsSnapshot.builder()
        .setEventTime(eventClock.getTime())
        .setUptimeMillis(uptimeClock.getTime())
        .setTransportName(requestData.getTransportName())
        .setPayload(
            new Payload(requestData.getPayloadEncoding(), requestData.getPayloadBytes()))
        .setCode(requestData.getEvent().getCode())
        .build();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public EventUploader getUploader() {
    return uploader;
  }
}
