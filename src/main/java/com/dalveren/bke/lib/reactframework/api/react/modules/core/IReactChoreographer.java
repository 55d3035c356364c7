/*
 * Declares a contract for posting per-frame callbacks grouped by CallbackType, where each
 * FrameCallback's doFrame takes a frame time in nanoseconds.
 */
package com.dalveren.bke.lib.reactframework.api.react.modules.core;

public interface IReactChoreographer {

  enum CallbackType {
    PERF_MARKERS,
    DISPATCH_UI,
    NATIVE_ANIMATED_MODULE,
    TIMERS_EVENTS,
    IDLE_EVENT,
  }

  interface FrameCallback {

    void doFrame(long frameTimeNanos);
  }

  void postCallback(CallbackType type, FrameCallback frameCallback);
}
