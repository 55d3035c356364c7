/*
 * Tests whether an object equals a fixed string; and, or and negate are built through
 * PredicateUtils.
 */
package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
  public final String value;

  @Override
  public final boolean test(Object o) {
    // A non-String argument throws ClassCastException, and a null argument returns false.
    return value.equals((String) o);
  }

  @Override
  public Predicate and(Predicate other) {
    return PredicateUtils.and(this, other);
  }

  @Override
  public Predicate negate() {
    return PredicateUtils.not(this);
  }

  @Override
  public Predicate or(Predicate other) {
    return PredicateUtils.or(this, other);
  }

  public StringEqualsPredicate(String value) {
    this.value = value;
  }
}
