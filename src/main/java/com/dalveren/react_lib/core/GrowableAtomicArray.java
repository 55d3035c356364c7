/*
 * An index-addressed array that grows on demand. Reads take the volatile array reference once and
 * never lock, while writes are synchronized. Growth copies the old entries into a larger array and
 * then publishes it through the volatile field. Any index past the current capacity reads as null.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class GrowableAtomicArray<T> {

  @NotNull private volatile AtomicReferenceArray<T> array;

  public GrowableAtomicArray(int initialCapacity) {
    array = new AtomicReferenceArray<>(initialCapacity);
  }

  @Nullable2
  public final T get(int index) {
    AtomicReferenceArray<T> current = array;
    return index < current.length() ? current.get(index) : null;
  }

  public final synchronized void set(int index, @Nullable2 T value) {
    AtomicReferenceArray<T> current = array;
    int currentCapacity = current.length();
    if (index < currentCapacity) {
      current.set(index, value);
      return;
    }
    // Example: at capacity 4, set(10) grows to max(11, 8) = 11, while set(5) grows to max(6, 8) =
    // 8.
    int newCapacity = Math.max(index + 1, currentCapacity * 2);
    AtomicReferenceArray<T> newArray = new AtomicReferenceArray<>(newCapacity);
    for (int i = 0; i < currentCapacity; i++) {
      newArray.set(i, current.get(i));
    }
    newArray.set(index, value);
    // The new array is published only after it is fully filled, so readers see either the old
    // array or the complete new one.
    array = newArray;
  }

  public final int size() {
    AtomicReferenceArray<T> current = array;
    return current.length();
  }
}
