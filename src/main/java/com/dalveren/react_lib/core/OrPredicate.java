package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

public final class OrPredicate implements Predicate {
  public final Predicate first;
  public final Predicate second;

  public OrPredicate(Predicate first, Predicate second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean test(Object value) {
    return PredicateUtils.testOr(first, second, value);
  }
}
