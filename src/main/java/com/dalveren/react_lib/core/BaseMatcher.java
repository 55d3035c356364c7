/*
 * Base for ObjectMatcher implementations: fills in the required marker method, gives a default
 * mismatch text and builds toString with Hamcrest's StringDescription.
 */
package com.dalveren.react_lib.core;

import org.hamcrest.Description;
import org.hamcrest.StringDescription;

public abstract class BaseMatcher<T> implements ObjectMatcher<T> {

    /**
     * Inheriting from BaseMatcher instead is recommended.
     */
    @Override
    @Deprecated
    public final void _dont_implement_Matcher___instead_extend_BaseMatcher_() {
    }

    @Override
    public void describeMismatch(Object item, Description description) {
        // Reads as "was " followed by the item's value, for example: was "abc".
        description.appendText("was ").appendValue(item);
    }

    @Override
    public String toString() {
        return StringDescription.toString(this);
    }
}
