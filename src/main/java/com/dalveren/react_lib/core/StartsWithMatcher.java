/*
 * Hamcrest string matcher that accepts values beginning with the expected fragment, with of as the
 * factory method.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;

public class StartsWithMatcher extends StringMatcher {
    public StartsWithMatcher(String fragment) {
        super(fragment);
    }

    @Factory
    public static Matcher<String> of(String expected) {
        return new StartsWithMatcher(expected);
    }

    @Override
    public String getRelation() {
        return "starting with";
    }

    @Override
    public boolean matchesString(String value) {
        // Case-sensitive prefix test using String.startsWith with the expected field from the
        // superclass.
        return value.startsWith(expected);
    }
}
