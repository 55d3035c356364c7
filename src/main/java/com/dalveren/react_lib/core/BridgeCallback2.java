package com.dalveren.react_lib.core;

/**
 * Receives a bridge call's outcome: a result on success, the event (AnalyticsEvent2) on failure.
 */
public interface BridgeCallback2 {
  void onSuccess(Object result);

  void onFailure(AnalyticsEvent2 payload);

}
