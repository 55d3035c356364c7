/*
 * A Hamcrest string matcher that succeeds when the expected text occurs at any position in the
 * value. It describes itself with the word containing and is built through the containing factory.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;

public class StringContainsMatcher extends StringMatcher {
    public StringContainsMatcher(String str) {
        super(str);
    }

    @Override
    public boolean matchesString(String value) {
        return value.indexOf(this.expected) >= 0;
    }

    @Override
    public String getRelation() {
        return "containing";
    }

    @Factory
    public static Matcher<String> containing(String str) {
        return new StringContainsMatcher(str);
    }
}
