package com.dalveren.react_lib.core;

/**
 * Tests if the argument is the exact object instance specified.
 */
public class SameInstanceMatcher<T> extends DescribableMatcher<T> {
    public final T expected;

    public SameInstanceMatcher(T expected) {
        this.expected = expected;
    }

    /**
     * Both factories build the same matcher and differ only in name.
     */
    @MatcherFactory
    public static <T> ObjectMatcher<T> sameInstance2(T instance) {
        return new SameInstanceMatcher<T>(instance);
    }

    @MatcherFactory
    public static <T> ObjectMatcher<T> isSameInstance(T target) {
        return new SameInstanceMatcher<T>(target);
    }

    @Override
    public void describeTo(Description3 description) {
        description
                .appendText("sameInstance(")
                .appendValue(expected)
                .appendText(")");
    }

    @Override
    public boolean matches(Object actualObject) {
        // Reference comparison, so equal but distinct objects fail. A null expected matches only
        // null.
        return actualObject == expected;
    }
}
