/*
 * Both static methods return the event or transaction they are given, unchanged. Neither reads the
 * processor or the hint, so the result is non-null whenever the argument is.
 */
package com.dalveren.react_lib.core;

import io.sentry.EventProcessor;
import io.sentry.SentryEvent;
import io.sentry.protocol.SentryTransaction;

import org.jetbrains.annotations.NotNull;

public final class EventProcessorHelper {
    @Nullable2
    public static SentryEvent processEvent(
            final EventProcessor eventProcessor, @NotNull final SentryEvent event, @Nullable2 final Object hint) {
        return event;
    }

    @Nullable2
    public static SentryTransaction processTransaction(
            final EventProcessor eventProcessor,
            @NotNull final SentryTransaction transaction,
            @Nullable2 final Object hint) {
        return transaction;
    }
}
