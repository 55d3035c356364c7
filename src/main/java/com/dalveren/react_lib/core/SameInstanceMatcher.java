/*
 * Hamcrest matcher that compares by object reference; sameInstance and isSameInstance both build
 * the same matcher around the given value.
 */
package com.dalveren.react_lib.core;

import org.hamcrest.Description;
import org.hamcrest.Factory;

/**
 * Tests if the argument is the exact object instance specified.
 */
public class SameInstanceMatcher<T> extends BaseMatcher<T> {
    public final T expected;

    public SameInstanceMatcher(T expected) {
        this.expected = expected;
    }

    @Factory
    public static <T> ObjectMatcher<T> sameInstance(T instance) {
        return new SameInstanceMatcher<T>(instance);
    }

    @Factory
    public static <T> ObjectMatcher<T> isSameInstance(T target) {
        return new SameInstanceMatcher<T>(target);
    }

    @Override
    public void describeTo(Description description) {
        // For an expected String "a" this appends sameInstance("a"), because appendValue quotes
        // strings.
        description
                .appendText("sameInstance(")
                .appendValue(expected)
                .appendText(")");
    }

    @Override
    public boolean matches(Object actualObject) {
        // Uses == rather than equals, so two equal but distinct strings do not match, while a null
        // actual matches a null expected.
        return actualObject == expected;
    }
}
