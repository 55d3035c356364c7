package com.dalveren.react_lib.core;
import org.hamcrest.Description;
import org.hamcrest.SelfDescribing;


/**
 * Base interface for matchers.
 */
public interface ObjectMatcher<T> extends SelfDescribing {

    /**
     * Evaluates the matcher for argument <var>object</var>.
     *
     * @param object the object to match against.
     * @return <code>true</code> if <var>object</var> matches, otherwise <code>false</code>.
     */
    boolean matches(Object object);

    /**
     * Not to be implemented directly; matcher implementations should extend
     * <code>BaseMatcher</code> instead.
     */
    @Deprecated
    void _dont_implement_Matcher___instead_extend_BaseMatcher_();

    /**
     * matches takes Object, so implementations check the type themselves. This method appends to
     * description why item failed to match.
     */
    void describeMismatch(Object item, Description description);
}
