/*
 * Orders ExpirableEntry values so entries whose deadline is at or before the current
 * System.nanoTime come first, followed by the rest in order of earliest deadline. Two expired
 * entries, or two with equal deadlines, are ordered by the delegate.
 */
package com.dalveren.react_lib.core;

import java.util.Comparator;

public class ExpirationComparator implements Comparator<ExpirableEntry> {

  public final Comparator<ExpirableEntry> delegate;

  public ExpirationComparator(Comparator<ExpirableEntry> delegate) {
    this.delegate = delegate;
  }

  @Override
  public int compare(ExpirableEntry lhs, ExpirableEntry rhs) {
    long nowNs = System.nanoTime();
    boolean lhsExpired = lhs.getDeadlineNs() <= nowNs;
    boolean rhsExpired = rhs.getDeadlineNs() <= nowNs;
    if (lhsExpired) {
      // lhs has expired
      return rhsExpired ?
          delegate.compare(lhs, rhs) : -1;
    }
    // Reached only when lhs is unexpired, so an expired rhs sorts before it.
    if (rhsExpired) {
      return lhsExpired ?
          delegate.compare(lhs, rhs) : 1;
    }
    // When both are unexpired, deadlines of 5 and 9 give -1, so the sooner deadline comes first.
    if (lhs.getDeadlineNs() < rhs.getDeadlineNs()) {
      return -1;
    }
    if (lhs.getDeadlineNs() > rhs.getDeadlineNs()) {
      return 1;
    }
    return delegate.compare(lhs, rhs);
  }
}
