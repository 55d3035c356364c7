/*
 * Hamcrest-style assertion helpers that throw AssertionError on failure rather than returning a
 * status, so a failed check ends the caller's flow unless it catches the error.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Description;
import org.hamcrest.Matcher;
import org.hamcrest.StringDescription;

public class AssertionHelper {
    public static <T> void assertThat(String reason, T actual, Matcher<? super T> matcher) {
        if (!matcher.matches(actual)) {
            Description description = new StringDescription();
            // The failure message is the reason, then "Expected:" with the matcher's own
            // description, then "but:" followed by the mismatch text that describeMismatch appends
            // at the next step.
            description.appendText(reason)
                    .appendText("\nExpected: ")
                    .appendDescriptionOf(matcher)
                    .appendText("\n     but: ");
            matcher.describeMismatch(actual, description);
            throw new AssertionError(description.toString());
        }
    }

    public static <T> void assertThat(T actual, Matcher<? super T> matcher) {
        // With the empty reason, the message starts directly with the newline before "Expected:".
        assertThat("", actual, matcher);
    }

    public static void assertTrue(String reason, boolean result) {
        if (!result) {
            throw new AssertionError(reason);
        }
    }
}
