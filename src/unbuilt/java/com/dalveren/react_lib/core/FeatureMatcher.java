package com.dalveren.react_lib.core;

/**
 * Matcher for a specific feature of the actual value: the feature is
 * extracted with {@link #featureOf(Object)} and checked by another matcher.
 */
public abstract class FeatureMatcher<T, U> extends DiagnosingMatcher<T> {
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

    public static final TypeFinder DESCRIPTION = new TypeFinder("featureValueOf", 1, 0);

    @Override
    public boolean matchesSafely(T actual, Description3 mismatch) {
        U featureValue = featureOf(actual);

        if (!matcher.matches(featureValue)) {
            mismatch.appendText(mismatchDescription).appendText(" ");
            matcher.describeMismatch(featureValue, mismatch);
            return false;
        }
        return true;
    }

    @Override
    public final void describeTo(Description3 description) {
        // Produces the description, a space, then the sub-matcher's description.
        description
                .appendText(this.description)
                .appendText(" ")
                .appendDescriptionOf(matcher);
    }

    public abstract U featureOf(T actual);
}
