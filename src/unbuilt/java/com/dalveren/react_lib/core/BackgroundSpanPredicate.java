/*
 * Adapts a ReactEditText check into an androidx Predicate over ReactBackgroundColorSpan objects,
 * and builds the and, or and negate combinations through PredicateUtils.
 */
package com.dalveren.react_lib.core;

import androidx.core.util.Predicate;

import com.facebook.react.views.text.ReactBackgroundColorSpan;
import com.facebook.react.views.textinput.ReactEditText;

public final class BackgroundSpanPredicate implements Predicate {
    public final ReactEditText editText;

    public BackgroundSpanPredicate(ReactEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean test(Object obj) {
        // Passes the stored edit text and the cast span to ReactEditText's static method; any
        // object that is not a ReactBackgroundColorSpan throws ClassCastException here.
        return ReactEditText.ʼ(this.editText, (ReactBackgroundColorSpan) obj);
    }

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
}
