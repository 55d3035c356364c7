/*
 * Predicate over Uri values that holds a prefix string. test casts its argument to Uri and hands
 * it with the prefix to an IntentSanitizer.Builder helper, while and, or and negate build combined
 * predicates through PredicateUtils.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPrefixPredicate implements Predicate {
    public final String prefix;

    public UriPrefixPredicate(String str) {
        this.prefix = str;
    }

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
        // An argument that is not a Uri throws ClassCastException here.
        return IntentSanitizer.Builder.ˉ(this.prefix, (Uri) obj);
    }
}
