/*
 * Shared singleton predicate that tests its argument with PredicateUtils.isNull. The and and or
 * methods combine it through PredicateUtils, while negate returns a lambda that inverts this test
 * for each object.
 */
package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

public final class PredicateWrapper3 implements Predicate {

    public static final PredicateWrapper3 INSTANCE = new PredicateWrapper3();


    public final boolean test(Object obj) {
        return PredicateUtils.isNull(obj);
    }

    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return obj -> !test(obj);
    }

    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
