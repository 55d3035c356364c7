package com.dalveren.react_lib.core;

public class AssertionHelper {
    /**
     * Throws an AssertionError whose text gives the reason, the matcher's description and the
     * mismatch, on separate lines.
     */
    public static <T> void assertThat(String reason, T actual, Matcher2<? super T> matcher) {
        if (!matcher.matches(actual)) {
            Description2 description = new TextDescription();
            description.append(reason)
                    .append("\nExpected: ")
                    .appendDescriptionOf(matcher)
                    .append("\n     but: ");
            matcher.describeMismatch(actual, description);
            throw new AssertionError(description.toString());
        }
    }

    public static <T> void assertThat(T actual, Matcher2<? super T> matcher) {
        // With an empty reason, the message starts directly with the Expected line.
        assertThat("", actual, matcher);
    }

    public static void assertTrue(String reason, boolean result) {
        if (!result) {
            throw new AssertionError(reason);
        }
    }
}
