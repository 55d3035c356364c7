/*
 * Wraps one fixed value as a Predicate whose test passes the stored value and each candidate to
 * PredicateUtils.isEqual. The and, negate and or combinators also build their results through
 * PredicateUtils, with this wrapper as the first operand.
 */
package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

public final class PredicateWrapper2 implements Predicate {
    public final Object value;

    public PredicateWrapper2(Object value) {
        this.value = value;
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

    @Override
    public final boolean test(Object candidate) {
        return PredicateUtils.isEqual(value, candidate);
    }
}
