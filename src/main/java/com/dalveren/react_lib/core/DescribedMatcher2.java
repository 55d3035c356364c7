/*
 * Base Hamcrest matcher holding a fixed text, which must be non-null at construction, and which
 * describeTo appends unchanged. Subclasses supply only the matching logic because describeTo is
 * final.
 */
package com.dalveren.react_lib.core;

public abstract class DescribedMatcher2<T> extends org.hamcrest.BaseMatcher<T> {

    public final String description;

    public DescribedMatcher2 (final String description) {
        if (description == null) {
            throw new IllegalArgumentException("Description must be non null!");
        }
        
        this.description = description;
    }

    @Override
    public final void describeTo(final org.hamcrest.Description description) {
        description.appendText(this.description);
    }
}
