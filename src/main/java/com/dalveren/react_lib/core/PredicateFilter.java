/*
 * Filter2 that accepts a Task3 only when its Matcher2 is set and reports a match.
 */
package com.dalveren.react_lib.core;

public class PredicateFilter extends Filter2 {
    public final Matcher2 matcher;

    public PredicateFilter(Matcher2 matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean matches(Task3 task) {
        // A null matcher rejects every task instead of throwing.
        return matcher != null && matcher.matches(task);
    }

    public interface Matcher2 {
        boolean matches(Task3 task);
    }
}
