package com.dalveren.react_lib.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map that forwards every operation to the backing HashMap, plus an enabled flag fixed at
 * construction.
 */
public final class ConfigHolder implements Map {
  public final boolean enabled;
  /**
   * getMap returns this map itself, and keySet, values and entrySet return its views, so writes
   * through any of them change the holder.
   */
  public final Map map = new HashMap();

  /**
   * Holders built without a flag are enabled.
   */
  public ConfigHolder() {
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
}
