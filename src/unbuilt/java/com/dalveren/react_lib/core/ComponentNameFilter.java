/*
 * A singleton Predicate over ComponentName that delegates each test to IntentSanitizer.Builder.ˏ,
 * and builds and, or and negate through PredicateUtils.
 */
package com.dalveren.react_lib.core;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNameFilter implements Predicate {
    public static final ComponentNameFilter INSTANCE = new ComponentNameFilter();

    @Override
    public final boolean test(Object object) {
        // Any argument that is not a ComponentName throws ClassCastException here, while null
        // passes the cast.
        ComponentName componentName = (ComponentName) object;
        return IntentSanitizer.Builder.ˏ(componentName);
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
