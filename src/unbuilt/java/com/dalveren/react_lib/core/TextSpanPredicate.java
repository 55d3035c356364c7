/*
 * Predicate bound to one ReactEditText that tests ReactAbsoluteSizeSpan objects. test casts its
 * argument and delegates to a static ReactEditText method, while and, negate and or build
 * composite predicates through PredicateUtils.
 */
package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

import com.facebook.react.views.text.ReactAbsoluteSizeSpan;
import com.facebook.react.views.textinput.ReactEditText;

public final class TextSpanPredicate implements Predicate {

    public final ReactEditText editText;

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.not(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a ReactAbsoluteSizeSpan makes this cast throw
        // ClassCastException.
        return ReactEditText.ʾ(this.editText, (ReactAbsoluteSizeSpan) obj);
    }

    public TextSpanPredicate(ReactEditText reactEditText) {
        this.editText = reactEditText;
    }
}
