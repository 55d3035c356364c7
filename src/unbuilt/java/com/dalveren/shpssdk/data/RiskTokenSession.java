/*
 * Session that holds a risk-token callback weakly, along with an interval clamped to a fixed range
 * and a random session id.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.deviceinfo.ComponentState;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class RiskTokenSession {

  private int intervalMs;
  /**
   * A weak reference keeps the session from holding the callback alive, so getCallback can return
   * null once the callback is collected.
   */
  private WeakReference<SPSRiskTokenCallback> callbackRef;
  private ComponentState.Flag state = ComponentState.Flag.DEFAULT;
  private String sessionId;

  public RiskTokenSession(SPSRiskTokenCallback callback, int intervalMs) {
    // Clamped to the range 1000..10000
    this.intervalMs = intervalMs < 1000 ? 1000 : Math.min(intervalMs, 10000);
    this.callbackRef = new WeakReference<>(callback);
    // Each instance gets a fresh random UUID as its id.
    this.sessionId = UUID.randomUUID().toString();
  }

  public int getIntervalMs() {
    return intervalMs;
  }

  public SPSRiskTokenCallback getCallback() {
    return callbackRef.get();
  }

  public String getSessionId() {
    return sessionId;
  }
}
