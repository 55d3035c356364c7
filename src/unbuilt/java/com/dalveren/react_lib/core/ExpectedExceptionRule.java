/*
 * JUnit rule that wraps each test statement so that thrown exceptions are checked against matchers
 * collected in matcherBuilder. Tests register expectations through the expect methods before the
 * throwing code runs. ExpectingStatement then rethrows unexpected throwables and asserts expected
 * ones against the built matcher. It also fails the test when an expectation was registered but
 * nothing was thrown.
 */
package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public class ExpectedExceptionRule implements TestRule {
    public final ExceptionMatcherBuilder matcherBuilder = new ExceptionMatcherBuilder();
    /**
     * Format string whose %s receives the built matcher's description; without a %s, that
     * description is dropped.
     */
    public String failureMessage = "Expected test to throw %s";

    public class ExpectingStatement extends Statement {
        public final Statement next;

        public ExpectingStatement(Statement next) { this.next = next;}

        @Override
        public void run() throws Throwable {
            try {
                next.run();
            } catch (Throwable throwable) {
                handleCaught(throwable);
                // Returning here skips the no-exception check, since something was thrown.
                return;
            }

            if (isExpecting()) {
                failNoException();
            }
        }
    }

    public final void handleCaught(Throwable throwable) throws Throwable {
        // With no matchers registered, the original throwable propagates unchanged, so tests
        // without expectations behave normally.
        if (!isExpecting()) {
            throw throwable;
        }

        AssertHelper.assertThat(
                throwable, matcherBuilder.build());
    }

    @Deprecated
    public static ExpectedExceptionRule none() { return new ExpectedExceptionRule(); }

    public ExpectedExceptionRule withMessage(String message) {
        this.failureMessage = message;
        return this;
    }

    /**
     * Adds hasCause(matcher) rather than the matcher itself, so the check goes through the cause
     * matcher.
     */
    public void expect(ValueMatcher<?> matcher) { addMatcher(ThrowableCauseMatchers.hasCause(matcher)); }

    public void expectMessageMatching(ValueMatcher<String> messageMatcher) {
        addMatcher(ThrowableMessageMatchers.hasMessage(messageMatcher));
    }

    public void expectMessage(String substring) {
        expectMessageMatching(BasicMatchers.containsString(substring));
    }

    public void expectException(Class<? extends Throwable> type) {
        addMatcher(BasicMatchers.instanceOf(type));
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new ExpectingStatement(base);
    }

    public final boolean isExpecting() {
        return matcherBuilder.expectsThrowable();
    }

    public final void failNoException() throws AssertionError {
        AssertHelper.fail(buildFailureMessage());
    }

    public final String buildFailureMessage() {
        String expectation = DescriptionHelper.asString(matcherBuilder.build());
        return String.format(failureMessage, expectation);
    }

    public void addMatcher(ValueMatcher<?> matcher) {
        matcherBuilder.add(matcher);
    }

    @Deprecated
    public ExpectedExceptionRule self() { return this; }

    @Deprecated
    public ExpectedExceptionRule chainSelf() { return this; }
}
