/*
 * Wraps one matcher so it can be chained with and or or. Each and or or call builds a new
 * ChainableMatcher whose delegate is an AllOfMatcher or AnyOf over a two-element list of the
 * current delegate and the other matcher, so chains nest rather than flatten. both and either
 * start a chain from a bare matcher through the AndBuilder and OrBuilder holders. Matching and
 * describing go straight to the delegate.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;

/**
 * Combines matchers with and/or.
 */
public class ChainableMatcher<T> extends SafeDiagnosingMatcher<T> {
    public final ObjectMatcher<? super T> delegate;

    public ChainableMatcher(ObjectMatcher<? super T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a fresh list on each call, with the current delegate first and then other.
     */
    public final ArrayList<ObjectMatcher<? super T>> combine(ObjectMatcher<? super T> other) {
        ArrayList<ObjectMatcher<? super T>> collection
                = new ArrayList<>();
        collection.add(delegate);
        collection.add(other);
        return collection;
    }

    /**
     * On a mismatch the delegate writes its own explanation into mismatch before false is
     * returned.
     */
    @Override public boolean matchesSafely(T item, Description3 mismatch) {
        if (!delegate.matches(item)) {
            delegate.describeMismatch(item, mismatch);
            return false;
        }
        return true;
    }

    @FactoryMarker
    public static <LHS> AndBuilder<LHS> both(ObjectMatcher<? super LHS> matcher) {
        return new AndBuilder<>(matcher);
    }

    @FactoryMarker
    public static <LHS> OrBuilder<LHS> either(ObjectMatcher<? super LHS> matcher) {
        return new OrBuilder<>(matcher);
    }

    @Override public void describeTo(Description3 description) {
        description.appendDescriptionOf(delegate);
    }

    /**
     * Nesting example: both(a).and(b).and(c) yields an AllOfMatcher over [AllOfMatcher over [a,
     * b], c].
     */
    public ChainableMatcher<T> and(ObjectMatcher<? super T> other) {
        return new ChainableMatcher<>(new AllOfMatcher<>(combine(other)));
    }

    public ChainableMatcher<T> or(ObjectMatcher<? super T> other) {
        return new ChainableMatcher<>(new AnyOf<>(combine(other)));
    }

    public static final class AndBuilder<X> {
        public final ObjectMatcher<? super X> matcher;

        public AndBuilder(ObjectMatcher<? super X> matcher) {
            this.matcher = matcher;
        }

        public ChainableMatcher<X> and(ObjectMatcher<? super X> other) {
            return new ChainableMatcher<>(matcher).and(other);
        }
    }

    public static final class OrBuilder<X> {
        public final ObjectMatcher<? super X> matcher;

        public OrBuilder(ObjectMatcher<? super X> matcher) {
            this.matcher = matcher;
        }

        public ChainableMatcher<X> or(ObjectMatcher<? super X> other) {
            return new ChainableMatcher<>(matcher).or(other);
        }
    }
}
