package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

public final class AndPredicate implements Predicate {
  public final Predicate first;
  public final Predicate second;

  public AndPredicate(Predicate first, Predicate second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean test(Object value) {
    return PredicateUtils.testAnd(first, second, value);
  }
}
