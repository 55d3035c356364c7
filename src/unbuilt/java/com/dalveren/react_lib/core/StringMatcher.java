package com.dalveren.react_lib.core;

/**
 * Subclasses supply the comparison and the relation word used when describing the expectation.
 */
public abstract class StringMatcher extends gga<String> {
    public final String expected;

    public StringMatcher(String expected) {
        this.expected = expected;
    }

    public abstract boolean matchesString(String item);
    public abstract String getRelation();

    @Override
    public boolean ˋ(String item) {
        return matchesString(item);
    }

    @Override
    public void describeTo(Description2 description) {
        description.appendText("a string ")
                .appendText(getRelation())
                .appendText(" ")
                .appendValue(expected);
    }

    @Override
    public void ˊ(String item, Description2 mismatchDescription) {
        mismatchDescription.appendText("was \"")
                .appendText(item)
                .appendText("\"");
    }
}
