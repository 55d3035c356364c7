package com.dalveren.react_lib.core;

/**
 * Matches exactly when the wrapped matcher does not. Its description reads "not " followed by the
 * wrapped matcher's description.
 */
public class NegatedMatcher<T> extends DescribableMatcher<T> {
    public final ObjectMatcher<T> matcher;

    @MatcherFactory
    public static <T> ObjectMatcher<T> negate(ObjectMatcher<T> matcher) {
        return new NegatedMatcher<>(matcher);
    }

    //取非
    @MatcherFactory
    public static <T> ObjectMatcher<T> negate(T expected) {
        return negate(
                ArrayMatcher.arrayEqualTo(expected));
    }

    public NegatedMatcher(ObjectMatcher<T> matcher) {
        this.matcher = matcher;
    }

    @Override
    public void describeTo(final Description description) {
        description.appendText("not ").appendSelfDescribing(this.matcher);
    }

    @Override
    public boolean matches(Object object) {
        return !this.matcher.matches(object);
    }
}
