/*
 * A stateless androidx Predicate whose test defers to a static IntentSanitizer.Builder method,
 * shared through one instance.
 */
package com.dalveren.react_lib.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate2 implements Predicate {
  /**
   * One shared instance is enough because the class has no fields.
   */
  public static final SanitizerPredicate2 INSTANCE = new SanitizerPredicate2();

  @Override
  public Predicate and(Predicate predicate) {
    // and, or and negate all delegate to PredicateSupport, with this instance as the first
    // operand.
    return PredicateSupport.and(this, predicate);
  }

  @Override
  public Predicate negate() {
    return PredicateSupport.negate(this);
  }

  @Override
  public Predicate or(Predicate predicate) {
    return PredicateSupport.or(this, predicate);
  }

  @Override
  public final boolean test(Object t) {
    return IntentSanitizer.Builder.ʻ(t);
  }
}
