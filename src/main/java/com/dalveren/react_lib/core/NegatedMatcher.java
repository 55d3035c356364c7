/*
 * Wraps an ObjectMatcher and inverts it: matches is true exactly when the wrapped matcher returns
 * false, and describeTo puts "not " before the wrapped description.
 */
package com.dalveren.react_lib.core;

import org.hamcrest.Description;
import org.hamcrest.Factory;

public class NegatedMatcher<T> extends BaseMatcher<T> {
    public final ObjectMatcher<T> matcher;

    @Factory
    public static <T> ObjectMatcher<T> negate(ObjectMatcher<T> matcher) {
        return new NegatedMatcher<>(matcher);
    }

    //取非
    @Factory
    public static <T> ObjectMatcher<T> negate(T expected) {
        // Builds an equality matcher for expected through EqualityMatchers.arrayEqualTo, then
        // passes it to the other negate overload.
        return negate(
                EqualityMatchers.arrayEqualTo(expected));
    }

    public NegatedMatcher(ObjectMatcher<T> matcher) {
        this.matcher = matcher;
    }

    @Override
    public void describeTo(final Description description) {
        description.appendText("not ").appendDescriptionOf(this.matcher);
    }

    @Override
    public boolean matches(Object object) {
        return !this.matcher.matches(object);
    }
}
