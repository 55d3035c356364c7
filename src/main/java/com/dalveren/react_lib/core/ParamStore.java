package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.util.SparseArray;

/**
 * Stores string and long values keyed by int, plus a history of timestamped bundles.
 *
 * <p>Booleans are stored as longs (true = 1, false = -1), ints are widened to longs. Missing
 * values read as 0 or the empty string.
 */
public class ParamStore {
  public static final long DEFAULT_LONG = 0;
  public static final String EMPTY_STRING = "";
  public static final long TRUE_LONG = 1;
  /**
   * Any value other than TRUE_LONG reads as false, including a missing key (0) and values stored
   * through putLong or putInt.
   */
  public static final long FALSE_LONG = -1;

  public SparseArray<String> stringValues;
  public SparseArray<Long> longValues;
  /**
   * Result history; each entry pairs a bundle with the time given to addResult.
   */
  public BoundedHistory<TimedBundle> results;

  public ParamStore() {
    this.stringValues = new SparseArray<String>();
    this.longValues = new SparseArray<Long>();
    this.results = new BoundedHistory<TimedBundle>();
  }

  /**
   * Creates a ParamStore with pre-allocated capacity.
   *
   * @param stringCapacity initial capacity for string values
   * @param longCapacity initial capacity for long values
   */
  public ParamStore(int stringCapacity, int longCapacity) {
    this.stringValues = new SparseArray<String>(stringCapacity);
    this.longValues = new SparseArray<Long>(longCapacity);
    this.results = new BoundedHistory<TimedBundle>();
  }

  public void putBoolean(int key, boolean value) {
    // A stored false is -1, not 0, so it differs from a missing key while getBoolean still returns
    // false for both.
    longValues.put(key, value ? TRUE_LONG : FALSE_LONG);
  }

  public void addResult(long dateTime, Bundle result) {
    results.add(new TimedBundle(result, dateTime));
  }

  public void putInt(int key, int value) {
    longValues.put(key, (long) value);
  }

  public boolean getBoolean(int key) {
    // True only for exactly 1; putLong(key, 2) reads back as false.
    return getLong(key) == TRUE_LONG;
  }

  public BoundedHistory<TimedBundle> getResults() {
    return results;
  }

  public int getInt(int key) {
    // Narrowing cast keeps only the low 32 bits; a long of 2^32 + 5 reads as 5.
    return (int) getLong(key);
  }

  public long getLong(int key) {
    return longValues.get(key, DEFAULT_LONG);
  }

  public void putLong(int key, long newValue) {
    longValues.put(key, newValue);
  }

  public void putString(int key, String value) {
    stringValues.put(key, value);
  }

  public String getString(int key) {
    // A missing key reads as the empty string, never null, unless null itself was stored.
    return stringValues.get(key, EMPTY_STRING);
  }
}
