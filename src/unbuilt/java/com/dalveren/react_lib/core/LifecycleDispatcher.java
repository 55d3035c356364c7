/*
 * Fans lifecycle callbacks out to registered listeners in the order they were added, and holds a
 * host plus a string-keyed attribute map for them.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifecycleDispatcher {
  public LifecycleHost host;
  public List<LifecycleListener> listeners;
  public HashMap<String, Object> attributes;

  public interface LifecycleListener {
    void onStart();

    void onDestroy();

    void onResume();
  }

  public LifecycleDispatcher(LifecycleHost host) {
    this.host = host;
    listeners = new ArrayList<>();
    attributes = new HashMap<>();
  }

  public void dispatchStart() {
    for (LifecycleListener listener : listeners) {
      listener.onStart();
    }
  }

  public void dispatchDestroy() {
    for (LifecycleListener listener : listeners) {
      listener.onDestroy();
    }
    // After destroy the list is null, so any later dispatch or addListener call throws
    // NullPointerException.
    listeners = null;
  }

  public void dispatchResume() {
    for (LifecycleListener listener : listeners) {
      listener.onResume();
    }
  }

  public void setAttribute(String key, Object value) {
    // Putting an existing key replaces its value; HashMap also accepts null keys and values.
    attributes.put(key, value);
  }

  public void addListener(LifecycleListener listener) {
    listeners.add(listener);
  }

  public LifecycleHost getHost() {
    return host;
  }

  @Nullable
  public Object getAttribute(String key) {
    // Returns null both for a missing key and for a key stored with a null value.
    return attributes.get(key);
  }
}
