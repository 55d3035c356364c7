/*
 * Holds a list of SensorPoint entries with fixed interval, batch size and capacity, and clamps
 * negative settings to zero. A call counter decides when a flush is due, and reset empties both
 * the list and the counter.
 */
package com.dalveren.shpssdk.data;

import java.util.ArrayList;
import java.util.List;

public class Batch {

  public int id;
  public String tag;
  public long interval;
  public int batchSize;
  public int capacity;
  public List<SensorPoint> entries = new ArrayList<>();
  public int count;

  public Batch(int id, long interval, int batchSize, int capacity) {
    this(id, "", interval, batchSize, capacity);
  }

  public Batch(int id, String tag, long interval, int batchSize, int capacity) {
    this.id = id;
    this.tag = tag;
    this.interval = Math.max(interval, 0);
    this.batchSize = Math.max(batchSize, 0);
    this.capacity = Math.max(capacity, 0);
    // Every new batch starts with an empty list and a count of 0.
    reset();
  }

  public void reset() {
    this.count = 0;
    entries.clear();
  }

  public boolean isFull() {
    // Uses equality, so a batch with capacity 0 reports full while it is still empty.
    return entries.size() == capacity;
  }

  // True on every batchSize-th call, or on every call when batchSize is 0
  public boolean shouldFlush() {
    // Example with batchSize 3: calls return false, false, true, and then the count starts over
    // from 0.
    boolean flush = batchSize == 0 || ++count == batchSize;
    if (flush) {
      count = 0;
    }
    return flush;
  }
}
