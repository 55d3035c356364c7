/*
 * Combines two separate roles. One is a Map whose operations all forward to a single internal
 * HashMap, with an enabled flag fixed at construction. The other is a static, lazily created
 * LoginTimeline plus a monitor flag shared across the process. The map side has only HashMap's own
 * behaviour, with no ordering or synchronization. The static side is reached through getInstance,
 * reset and clearInstance.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigHolder implements Map {
  public final boolean enabled;
  /**
   * getMap hands out this same object, so writes through it and through the Map methods reach the
   * same storage.
   */
  public final Map map = new HashMap();

  public ConfigHolder() {
    // A holder built with no arguments is enabled.
    this(true);
  }

  public ConfigHolder(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void clear() {
    this.map.clear();
  }

  @Override
  public boolean containsKey(Object key) {
    return this.map.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    return this.map.containsValue(value);
  }

  @Override
  public Set entrySet() {
    // The key, value and entry views come straight from the HashMap and are live, so removing
    // through a view removes from this holder.
    return this.map.entrySet();
  }

  @Override
  public Object get(Object key) {
    return this.map.get(key);
  }

  public Map getMap() {
    return this.map;
  }

  @Override
  public boolean isEmpty() {
    return this.map.isEmpty();
  }

  @Override
  public Set keySet() {
    return this.map.keySet();
  }

  @Override
  public Object put(Object key, Object value) {
    return this.map.put(key, value);
  }

  @Override
  public void putAll(Map input) {
    this.map.putAll(input);
  }

  @Override
  public Object remove(Object key) {
    return this.map.remove(key);
  }

  @Override
  public int size() {
    return this.map.size();
  }

  @Override
  public Collection values() {
    return this.map.values();
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** The login timeline of the current attempt (what the piece ConfigHolder.2 held). */
  public static LoginTimeline instance;
  /** The login monitor of this timeline was uploaded (the piece's static {@code enabled}). */
  public static boolean monitorEnabled;

  /**
   * Builds a timeline on the first call and after clearInstance or reset; otherwise each call
   * returns the same object.
   */
  public static LoginTimeline getInstance() {
    if (instance == null) {
      instance = new LoginTimeline();
    }
    return instance;
  }

  /**
   * Nulling first makes getInstance build a new timeline, and that new timeline is cleared.
   */
  public static void reset() {
    instance = null;
    monitorEnabled = false;
    getInstance().reset();
  }

  public static void clearInstance() {
    // Unlike reset, this leaves monitorEnabled unchanged and builds no new timeline until the next
    // getInstance.
    instance = null;
  }

  public static boolean isMonitorEnabled() {
    return monitorEnabled;
  }

  public static void setMonitorEnabled(boolean value) {
    monitorEnabled = value;
  }
}
