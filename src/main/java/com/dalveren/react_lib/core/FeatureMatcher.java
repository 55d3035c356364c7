/*
 * Tests one value derived from an object by passing it to a sub-matcher. On failure, matchesSafely
 * writes the mismatch label and then the sub-matcher's own mismatch text. describeTo writes the
 * description label and then the sub-matcher's description, so a subclass supplies only featureOf
 * and the two labels.
 */
package com.dalveren.react_lib.core;

/**
 * Matcher for a specific feature of the actual value: the feature is
 * extracted with {@link #featureOf(Object)} and checked by another matcher.
 */
public abstract class FeatureMatcher<T, U> extends org.hamcrest.TypeSafeDiagnosingMatcher<T> {
    public final String mismatchDescription;
    public final String description;
    public final ObjectMatcher<? super U> matcher;

    public FeatureMatcher(ObjectMatcher<? super U> subMatcher,
                          String description,
                          String mismatchDescription) {
        super(DESCRIPTION);
        this.matcher = subMatcher;
        this.description = description;
        this.mismatchDescription = mismatchDescription;
    }

    /**
     * Tells the superclass to take the expected type from parameter 0 of the one-argument
     * featureOf method, so a value of any other type fails before featureOf runs.
     */
    public static final org.hamcrest.internal.ReflectiveTypeFinder DESCRIPTION = new org.hamcrest.internal.ReflectiveTypeFinder("featureOf", 1, 0);

    @Override
    public boolean matchesSafely(T actual, org.hamcrest.Description mismatch) {
        U featureValue = featureOf(actual);

        if (!matcher.matches(featureValue)) {
            mismatch.appendText(mismatchDescription).appendText(" ");
            matcher.describeMismatch(featureValue, mismatch);
            return false;
        }
        return true;
    }

    @Override
    public final void describeTo(org.hamcrest.Description description) {
        description
                .appendText(this.description)
                .appendText(" ")
                .appendDescriptionOf(matcher);
    }

    public abstract U featureOf(T actual);
}
