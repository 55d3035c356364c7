/*
 * Base Hamcrest matcher for strings. Subclasses supply the test through matchesString and a
 * relation phrase through getRelation, and describeTo joins that phrase with the quoted expected
 * value, e.g. a string containing "abc". Null and non-String items are rejected by TypeSafeMatcher
 * before matchesSafely runs.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;

public abstract class StringMatcher extends TypeSafeMatcher<String> {
    public final String expected;

    public StringMatcher(String expected) {
        this.expected = expected;
    }

    public abstract boolean matchesString(String item);
    public abstract String getRelation();

    @Override
    public boolean matchesSafely(String item) {
        return matchesString(item);
    }

    @Override
    public void describeTo(Description description) {
        description.appendText("a string ")
                .appendText(getRelation())
                .appendText(" ")
                .appendValue(expected);
    }

    @Override
    public void describeMismatchSafely(String item, Description mismatchDescription) {
        mismatchDescription.appendText("was \"")
                .appendText(item)
                .appendText("\"");
    }
}
