/*
 * Shared singleton androidx Predicate that tests its argument, taken as a String, with
 * IntentSanitizer.Builder's ˊ method. The and, negate and or methods hand composition to
 * PredicateUtils with this instance as one operand.
 */
package com.dalveren.react_lib.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate {
    public static final SanitizerPredicate INSTANCE = new SanitizerPredicate();

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateUtils.not(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // The unchecked cast means a non-String argument throws ClassCastException instead of
        // returning false.
        return IntentSanitizer.Builder.ˊ((String) obj);
    }
}
