package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * {@code TimedRingBuffer} is a ring buffer of items, each with an associated long value.
 * The buffer maintains items in the order they were put in
 * {@link #put(long, Object)}. An item whose timestamp is not greater than the timestamp of the
 * last item clears the buffer before it is added.
 */
public final class TimedRingBuffer<V> {

  public static final int DEFAULT_CAPACITY = 10;

  /**
   * Occupied slots run from head for size entries, wrapping modulo the array length; both arrays
   * share indices. Direct field access bypasses the lock.
   */
  public long[] timestamps;
  public V[] items;
  public int head;
  public int size;


  public TimedRingBuffer() {
    this(DEFAULT_CAPACITY);
  }

  /**
   * Creates a new ring buffer with the specified initial capacity.
   *
   * @param maxSize The initial number of items the buffer can hold.
   */
  public TimedRingBuffer(int maxSize) {
    timestamps = new long[maxSize];
    items = newArray(maxSize);
  }

  /**
   * Generic arrays cannot be created, so this is an Object array; using it as a concrete array
   * type would throw ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public static <V> V[] newArray(int maxSize) {
    return (V[]) new Object[maxSize];
  }

  /**
   * Removes items up to the one whose timestamp is closest to the given timestamp and returns
   * the last removed item.
   *
   * @param timestamp timestamp for which to find item
   * @return item or null if not found
   */
  @Nullable
  public synchronized V pollBefore(long timestamp) {
    return pollBefore(timestamp,  /* allowAny= */ false);
  }

  /**
   * Return the current size of {@code TimedRingBuffer}.
   *
   * @return number of items in the {@code TimedRingBuffer}.
   */
  public synchronized int size() {
    return size;
  }

  /**
   * Polls first item in the buffer.
   *
   * <p>The item at the head of the buffer is set to null and returned.
   *
   * @return the released buffer item or null if no items are in the buffer.
   */
  @Nullable
  public synchronized V pollFirst() {
    return size == 0 ? null : removeFirst();
  }

  /**
   * Removes all items whose timestamp is not after the given timestamp and returns the last
   * removed one.
   *
   * @param timestamp timestamp before which to search for item.
   * @return item or null if not found
   */
  @Nullable
  public synchronized V pollBeforeAny(long timestamp) {
    return pollBefore(timestamp, /* allowAny= */ true);
  }

  /**
   * Not synchronized; the public wrappers hold the lock. With items at 10, 20, 30 and timestamp
   * 28, 10 and 20 go, then 30 is 2 later versus 8 earlier, so it is returned. With allowAny, 20 is
   * returned.
   */
  @Nullable
  public final V pollBefore(long timestamp, boolean allowAny) {
    V item = null;
    long minTimeDelta = Long.MAX_VALUE;
    while (size > 0) {
      long timeDelta = timestamp - timestamps[head];
      if (timeDelta < 0 && (allowAny || -timeDelta >= minTimeDelta)) {
        // Stop at a later item, unless allowAny is false and it is closer than the previous one
        break;
      } else {
        // Accepting a later item makes this negative, so the next later item stops the loop.
        minTimeDelta = timeDelta;
      }
      item = removeFirst();
    }
    return item;
  }

  @Nullable
  public final V removeFirst() {
    // Callers must ensure the buffer is not empty.
    Preconditions.checkState(size > 0);
    V removed = items[head];
    // Drops the buffer's reference to the removed item.
    items[head] = null;
    head = (head + 1) % items.length;
    size--;
    return removed;
  }

  /**
   * Puts item with timestamp.
   *
   * <p>If the buffer is full, it grows to make room. If the timestamp is not larger than the
   * timestamp of the last item, the buffer is cleared first.
   *
   * @param timestamp timestamp of the added item.
   * @param item the item to add.
   */
  public synchronized void put(long timestamp, V item) {
    // Grow must precede addLast, or the tail slot would overwrite the oldest item.
    clearIfNotAfter(timestamp);
    grow();
    addLast(timestamp, item);
  }

  public final void addLast(long timestamp, V item) {
    // For capacity 4, head 3 and size 2, the tail is (3 + 2) % 4 = 1.
    int tail = (head + size) % items.length;
    timestamps[tail] = timestamp;
    items[tail] = item;
    size++;
  }

  /**
   * Removes all elements from the buffer.
   */
  public synchronized void clear() {
    head = 0;
    size = 0;
    Arrays.fill(items, null);
  }

  public final void clearIfNotAfter(long newTimestamp) {
    if (size <= 0) {
      return;
    }

    int lastIndex = (head + size - 1) % items.length;
    // Equal timestamps also clear, so stored timestamps strictly increase.
    if (newTimestamp <= timestamps[lastIndex]) {
      clear();
    }
  }

  /**
   * For capacity 4 and head 2, old slots 2 and 3 move to 0 and 1, then 0 and 1 to 2 and 3.
   */
  public final void grow() {
    if (size < items.length) {
      return;
    }

    int newCapacity = items.length * 2;
    long[] newTimestamps = new long[newCapacity];
    V[] newItems = newArray(newCapacity);

    int itemsToRight = items.length - head;
    System.arraycopy(timestamps, head, newTimestamps, 0, itemsToRight);
    System.arraycopy(items, head, newItems, 0, itemsToRight);

    if (head > 0) {
      System.arraycopy(timestamps, 0, newTimestamps, itemsToRight, head);
      System.arraycopy(items, 0, newItems, itemsToRight, head);
    }

    timestamps = newTimestamps;
    items = newItems;
    head = 0;
  }
}
