/*
 * Thread-safe cache that maps a triple of classes to a list of classes; lookups reuse one pooled
 * key object, and all map access is serialized on the map.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
  public final AtomicReference<ClassKey> lastKey;
  public final ArrayMap<ClassKey, List<Class<?>>> cache;

  public ClassListCache() {
    this.lastKey = new AtomicReference<>();
    this.cache = new ArrayMap<>();
  }

  @Nullable
  public List<Class<?>> get(
      @NonNull Class<?> eventClass, @NonNull Class<?> eventInheritedClass, @NonNull Class<?> eventInheritedClass2) {
    // Take the pooled key and leave null, so a concurrent get allocates its own key instead of
    // mutating a shared one.
    ClassKey key = this.lastKey.getAndSet(null);
    if (key == null) {
      key = new ClassKey(eventClass, eventInheritedClass, eventInheritedClass2);
    } else {
      key.set(eventClass, eventInheritedClass, eventInheritedClass2);
    }

    List<Class<?>> list;
    synchronized(this.cache) {
      list = this.cache.get(key);
    }

    // Return the key to the pool for the next lookup; a miss yields null.
    this.lastKey.set(key);
    return list;
  }

  public void put(
      @NonNull Class<?> eventClass, @NonNull Class<?> eventInheritedClass, @NonNull Class<?> eventInheritedClass2, @NonNull List<Class<?>> classes) {
    synchronized(this.cache) {
      // Stored keys are fresh objects and never the pooled one, because get later mutates the
      // pooled key.
      this.cache.put(new ClassKey(eventClass, eventInheritedClass, eventInheritedClass2), classes);
    }
  }

  public void clear() {
    synchronized(this.cache) {
      this.cache.clear();
    }
  }
}
