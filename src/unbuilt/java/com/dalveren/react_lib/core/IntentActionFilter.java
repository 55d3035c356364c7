/*
 * A singleton string predicate whose test delegates to IntentSanitizer.Builder.ι; and, or and
 * negate build composite predicates through PredicateUtils with this filter as one operand.
 */
package com.dalveren.react_lib.core;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionFilter implements Predicate<String> {
    /**
     * The filter keeps no state, so this one shared instance serves every caller.
     */
    public static final IntentActionFilter INSTANCE = new IntentActionFilter();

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
    public final boolean test(String str) {
        return IntentSanitizer.Builder.ι(str);
    }
}
