/*
 * Result event type that also declares a callback for visibility changes.
 */
package com.dalveren.react_lib.core;

public interface VisibilityObserver extends ResultEvent {
  interface VisibilityCallback {
    void onVisibilityChanged(boolean isVisible);
  }
}
