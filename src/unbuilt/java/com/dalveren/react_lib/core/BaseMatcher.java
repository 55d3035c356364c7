package com.dalveren.react_lib.core;

public abstract class BaseMatcher<T> implements ObjectMatcher<T> {

    /**
     * Inheriting from BaseMatcher instead is recommended.
     */
    @Override
    @Deprecated
    public final void _dont_implement_Matcher___instead_extend_BaseMatcher_() {
    }

    /**
     * Default mismatch text is "was " followed by the item's value.
     */
    @Override
    public void describeMismatch(Object item, Description2 description) {
        description.append("was ").appendValue(item);
    }

    @Override
    public String toString() {
        return TextDescription.describe(this);
    }
}
