/*
 * Sends the stored events of a SessionSource, in batches, to the TransportBackend registered under
 * that source's backend name. Every access to eventStore and metricsCollector runs inside
 * synchronizer.synchronize. uploadAsync queues uploadInternal on the executor. That method cleans
 * up the store and then either uploads, when a network is connected, or asks the scheduler for
 * another attempt numbered attemptNumber + 1. The upload loop reads a batch, may append a
 * client-metrics entry, and sends it. After sending, it either puts the batch back and
 * reschedules, or deletes it and records the wait time or the dropped counts. When no events
 * remain, it sets the expiry for the source.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class EventUploader {
  public static final String LOG_TAG = "Uploader";
  /**
   * Used as the session key of the client-metrics entry that is appended to a batch.
   */
  public static final String CLIENT_METRICS_BACKEND = "GDT_CLIENT_METRICS";

  public final Context context;
  public final StringLookup backendRegistry;
  public final LocalStore eventStore;
  public final EventEncoder synchronizer;
  public final StateChangeListener2 scheduler;
  public final Executor executor;
  /**
   * Supplies the metrics start time and the base time for the source's expiry.
   */
  public final Clock2 eventClock;
  /**
   * Supplies the metrics end time.
   */
  public final Clock2 uptimeClock;
  public final EventDecoder metricsCollector;

  @TrackedMember2
  public EventUploader(
      Context context,
      StringLookup backendRegistry,
      LocalStore eventStore,
      StateChangeListener2 scheduler,
      Executor executor,
      EventEncoder synchronizer,
      @Inject Clock2 eventClock,
      @Named Clock2 uptimeClock,
      EventDecoder metricsCollector) {
    this.context = context;
    this.backendRegistry = backendRegistry;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.executor = executor;
    this.synchronizer = synchronizer;
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.metricsCollector = metricsCollector;
  }

  /**
   * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission. It returns null when no
   * network is active, and that case yields false.
   */
  public boolean isNetworkAvailable() {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  @VisibleForTesting
  public CacheConfig buildClientMetrics(TransportBackend backend) {
    // The metrics are collected under the synchronizer, and then prepared by the same backend that
    // will send the batch.
    MetricsSnapshot metrics = synchronizer.synchronize(metricsCollector::collect);

    return backend.prepare(
        CacheConfig.builder()
            .setStartTime(eventClock.getTime())
            .setEndTime(uptimeClock.getTime())
            .setSessionKey(CLIENT_METRICS_BACKEND)
            .setPayload(new Payload(EncodingSpec.of("proto"), metrics.toBytes()))
            .build());
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public BackendResponse upload(SessionSource source, int attemptNumber) {
    // This is null when no backend is registered under the name, and the loop handles that case
    // for each batch.
    TransportBackend backend = backendRegistry.get(source.getBackendName());

    // If the store holds no events for the source, this OK response with a zero wait is what gets
    // returned.
    BackendResponse response = BackendResponse.ok(0L);
    long nextRequestMillis = 0;

    // Sends batches until no stored events remain for this source.
    while (true) {
      boolean hasEvents = synchronizer.synchronize(() -> eventStore.contains(source));
      if (!hasEvents) {
        break;
      }
      // Holds the largest wait seen so far. A transient failure therefore sets the expiry from
      // earlier batches only.
      long currentRequestMillis = nextRequestMillis;

      Iterable<SessionState> events = synchronizer.synchronize(() -> eventStore.getEntries(source));
      // The store reported events but returned none, so the method returns without setting an
      // expiry.
      if (!events.iterator().hasNext()) {
        return response;
      }

      // No request is sent in this case. What happens to the batch next depends on the status of
      // the response built here.
      if (backend == null) {
        TRuntimeLog.logDebugFormat(
            LOG_TAG, "Unknown backend for %s, deleting event batch for it...", source);
        response = BackendResponse.ˊ();
      } else {
        List<CacheConfig> statesList = new ArrayList<>();
        for (SessionState sessionState : events) {
          statesList.add(sessionState.getConfig());
        }

        // The metrics entry is added only for sources that have extras, and metricsCollector is
        // reset only after an OK response.
        if (source.hasExtras()) {
          statesList.add(buildClientMetrics(backend));
        }

        response =
            backend.send(
                BatchRequestBuilder.builder()
                    .setRequests(statesList)
                    .setExtras(source.getExtras())
                    .build());
      }

      // The batch is put back, the expiry is set, and the scheduler is called with the next
      // attempt number and the flag true. The loop ends on this path.
      if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
        synchronizer.synchronize(() -> rescheduleBatch(events, source, currentRequestMillis));
        scheduler.onStateChangedWithFlag(source, attemptNumber + 1, true);
        return response;
      }

      // For any status other than a transient error the batch is deleted, so it is never sent
      // again.
      synchronizer.synchronize(() -> deleteEvents(events));

      if (response.getStatus() == BackendResponse.Status.OK) {
        // For example, batch waits of 2000 and then 500 leave 2000, so the expiry becomes the
        // current time plus 2000.
        nextRequestMillis = Math.max(nextRequestMillis, response.getNextRequestWaitMillis());
        if (source.hasExtras()) {
          synchronizer.synchronize(
              () -> {
                metricsCollector.reset();
                return null;
              });
        }
      } else {
        if (response.getStatus() == BackendResponse.Status.INVALID_PAYLOAD) {
          // Counts dropped events per session key.
          Map<String, Integer> invalidPayloadMap = new HashMap<>();
          for (SessionState event : events) {
            String sessionKey = event.getConfig().getSessionKey();
            if (!invalidPayloadMap.containsKey(sessionKey)) {
              invalidPayloadMap.put(sessionKey, 1);
            } else {
              invalidPayloadMap.put(sessionKey, invalidPayloadMap.get(sessionKey) + 1);
            }
          }
          synchronizer.synchronize(
              () -> {
                for (Map.Entry<String, Integer> entry : invalidPayloadMap.entrySet()) {
                  metricsCollector.recordDropped(
                      entry.getValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
              });
        }
      }
    }

    // Copied into a final local so that the lambda can use it.
    long waitMillis = nextRequestMillis;
    synchronizer.synchronize(
        () -> {
          // This is set even when the wait is 0.
          eventStore.setExpiry(source, eventClock.getTime() + waitMillis);
          return null;
        });

    return response;
  }

  /**
   * Returns null so that it fits the value-returning form that synchronize expects.
   */
  private Object rescheduleBatch(
      Iterable<SessionState> events, SessionSource source, long nextRequestMillis) {
    eventStore.insertEntries(events);
    eventStore.setExpiry(source, eventClock.getTime() + nextRequestMillis);
    return null;
  }

  private void uploadInternal(SessionSource source, int attemptNumber, Runnable completionAction) {
    try {
      synchronizer.synchronize(() -> eventStore.cleanUp());

      if (isNetworkAvailable()) {
        upload(source, attemptNumber);
      } else {
        synchronizer.synchronize(() -> scheduleRetryAfter(source, attemptNumber));
      }

    } catch (SynchronizationException ignored) {
      scheduler.onStateChanged(source, attemptNumber + 1);
    } finally {
      // Runs completionAction even when the upload throws.
      completionAction.run();
    }
  }

  public void uploadAsync(SessionSource source, int attemptNumber, Runnable completionAction) {
    executor.execute(() -> uploadInternal(source, attemptNumber, completionAction));
  }

  private Object scheduleRetryAfter(SessionSource source, int attemptNumber) {
    scheduler.onStateChanged(source, attemptNumber + 1);
    return null;
  }

  private Object deleteEvents(Iterable<SessionState> events) {
    eventStore.deleteEntries(events);
    return null;
  }
}
