package com.dalveren.react_lib.core;

import java.util.concurrent.TimeUnit;

import org.junit.runner.Description;

/**
 * Wraps a test statement so it fails after timeout in unit. Only the builder can turn on
 * stack-trace lookup.
 */
public class TimeoutRule implements TestStatementWrapper {

    public final boolean lookingForStackTrace;
    public final long timeout;
    public final TimeUnit unit;

    public TimeoutRule(final long timeout, final TimeUnit timeUnit) {
        this.timeout = timeout;
        this.unit = timeUnit;
        this.lookingForStackTrace = false;
    }

    @Deprecated
    public TimeoutRule(int timeout) {
        this(timeout, TimeUnit.MILLISECONDS);
    }

    public TimeoutRule(final TimeoutRule.Builder builder) {
        this.timeout = builder.getTimeout();
        this.unit = builder.getUnit();
        this.lookingForStackTrace = builder.isLookingForStackTrace();
    }

    public static TimeoutRule inMillis(final long timeout) {
        return new TimeoutRule(timeout, TimeUnit.MILLISECONDS);
    }

    public static TimeoutRule inSeconds(final long timeout) {
        return new TimeoutRule(timeout, TimeUnit.SECONDS);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ThrowingRunnable apply(final ThrowingRunnable statement, final Description description) {
        // Errors while setting up the timeout are deferred. The returned statement throws them
        // when the test runs.
        try {
            return this.applyTimeout(statement);
        } catch (final Exception e) {
            return new ThrowingRunnable() {

                @Override
                public void run() throws Throwable {
                    throw new RuntimeException("Invalid parameters for Timeout", e);
                }
            };
        }
    }

    public ThrowingRunnable applyTimeout(final ThrowingRunnable statement) throws Exception {
        return Scheduler2.getInstance().withTimeout(this.timeout, this.unit).withStackTrace(this.lookingForStackTrace).wrap(statement);
    }

    public final boolean isLookingForStackTrace() {
        return this.lookingForStackTrace;
    }

    /**
     * TimeUnit.convert truncates, so 1500 ms converted to SECONDS gives 1. Any unit can be passed.
     */
    public final long convertTo(final TimeUnit seconds) {
        return seconds.convert(this.timeout, this.unit);
    }

    /**
     * Builder for {@link TimeoutRule}.
     */
    public static class Builder {

        /**
         * Defaults: timeout 0 in SECONDS, with no stack-trace lookup.
         */
        public boolean lookingForStackTrace = false;
        public long timeout = 0;
        public TimeUnit unit = TimeUnit.SECONDS;

        /**
         * Specifies the time to wait before a test should timeout and the {@link TimeUnit} to use for the time into the builder.
         *
         * @param timeout the time to wait before a test should timeout
         * @param unit    the time unit of the {@code timeout} argument
         *
         * @return this builder
         */
        public Builder timeout(final long timeout, final TimeUnit unit) {
            this.timeout = timeout;
            this.unit = unit;
            return this;
        }

        /**
         * Builds the {@link TimeoutRule}.
         *
         * @return the constructed rule.
         */
        public TimeoutRule build() {
            return new TimeoutRule(this);
        }

        /**
         * Whether stack trace lookup is enabled.
         */

        public boolean isLookingForStackTrace() {
            return lookingForStackTrace;
        }

        public TimeUnit getUnit() {
            return unit;
        }

        public long getTimeout() {
            return timeout;
        }

        public Builder lookingForStackTrace(final boolean lookForStackTrace) {
            this.lookingForStackTrace = lookForStackTrace;
            return this;
        }
    }
}
