package com.dalveren.react_lib.core;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of int values; {@link #step} is the number by which the value
 * is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
  public final int step;
  public final int finalElement;
  public boolean hasNext;
  public int next;

  public IntProgressionIterator(int first, int last, int step) {
    this.step = step;
    boolean hasNext = true;
    // Empty when step moves away from last, e.g. first 5, last 1, step 1.
    if (step > 0 ? first > last : first < last) {
      hasNext = false;
    }
    this.finalElement =
        hasNext && step != 0 ? (int) (last - ((long) last - first) % step) : last;
    this.hasNext = hasNext;
    next = !hasNext ? last : first;
  }

  @Override
  public int nextInt() {
    int value = next;
    // Iteration ends on exact equality with finalElement, the last value reachable from first in
    // whole steps.
    if (value == finalElement) {
      if (!hasNext) {
        throw new NoSuchElementException();
      }
      hasNext = false;
    } else {
      next = step + value;
    }
    return value;
  }

  @Override
  public boolean hasNext() {
    return hasNext;
  }

  public final int getStep() {
    return step;
  }
}
