package com.dalveren.react_lib.core;

/**
 * Matches anything
 */
public class AnyMatcher<T> extends DescribableMatcher<T> {

    public final String description;

    /**
     * The default text "ANYTHING" is what describeTo appends.
     */
    public AnyMatcher() {
        this("ANYTHING");
    }

    public AnyMatcher(String description) {
        this.description = description;
    }

    @Override
    public boolean matches(Object item) {
        // Always true, for any item, including null.
        return true;
    }

    @Override
    public void describeTo(Description3 description) {
        description.appendText(this.description);
    }

    @MatcherFactory
    public static ObjectMatcher<Object> any() {
        return new AnyMatcher<>();
    }

    @MatcherFactory
    public static ObjectMatcher<Object> anyDescribedAs(String description) {
        return new AnyMatcher<>(description);
    }
}
