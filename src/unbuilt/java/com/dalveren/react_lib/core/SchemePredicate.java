/*
 * Wraps one stored string as a predicate over Uri values; the combinators return composed
 * predicates from PredicateUtils with this instance as the left operand.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * A Predicate that tests a Uri against the stored string through IntentSanitizer.Builder.
 */
public final class SchemePredicate implements Predicate {
    public final String scheme;

    public SchemePredicate(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public final boolean test(Object value) {
        // Casts the argument to Uri, so a value of any other type throws ClassCastException, while
        // null passes the cast.
        return IntentSanitizer.Builder.ʾ(this.scheme, (Uri) value);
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
}
