package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {
  public final Predicate predicate;

  public PredicateWrapper(Predicate predicate) {
    this.predicate = predicate;
  }

  @Override
  public boolean test(Object value) {
    return PredicateUtils.testNot(predicate, value);
  }
}
