/*
 * A Hamcrest matcher that accepts every item, since matches always returns true, and describes
 * itself with a fixed text: ANYTHING by default, or one the caller gives; the two static factories
 * build each variant.
 */
package com.dalveren.react_lib.core;

import org.hamcrest.Description;
import org.hamcrest.Factory;

/**
 * Matches anything
 */
public class AnyMatcher<T> extends BaseMatcher<T> {

    /**
     * Text written by describeTo, set once in the constructor.
     */
    public final String description;

    public AnyMatcher() {
        this("ANYTHING");
    }

    public AnyMatcher(String description) {
        this.description = description;
    }

    @Override
    public boolean matches(Object item) {
        return true;
    }

    @Override
    public void describeTo(Description description) {
        description.appendText(this.description);
    }

    @Factory
    public static ObjectMatcher<Object> any() {
        return new AnyMatcher<>();
    }

    @Factory
    public static ObjectMatcher<Object> anyDescribedAs(String description) {
        return new AnyMatcher<>(description);
    }
}
