/*
 * Predicate over Uri values that hands each test to IntentSanitizer.Builder.ͺ and builds combined
 * predicates through PredicateUtils.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/** A {@code Predicate} that tests {@code Uri}s through {@link IntentSanitizer.Builder}. */
public final class UriSanitizerPredicate implements Predicate<Uri> {

    /**
     * A shared instance; the class holds no state, so every instance tests alike.
     */
    public static final UriSanitizerPredicate INSTANCE = new UriSanitizerPredicate();

    public UriSanitizerPredicate() {
    }

    @Override
    public final boolean test(Uri uri) {
        return IntentSanitizer.Builder.ͺ(uri);
    }

    @Override
    public Predicate<Uri> and(Predicate<? super Uri> predicate) {
        // Combining goes through PredicateUtils with this predicate as the first operand, and
        // negate and or do the same.
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate<Uri> negate() {
        return PredicateUtils.not(this);
    }

    @Override
    public Predicate<Uri> or(Predicate<? super Uri> predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
