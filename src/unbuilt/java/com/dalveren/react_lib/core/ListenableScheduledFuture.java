package com.dalveren.react_lib.core;

import java.util.concurrent.ScheduledFuture;

/**
 * A {@link ScheduledFuture} that is also an {@link IntermediaryFuture}.
 *
 * @param <V> the result type returned by this future's {@code get} method
 */
@Keep3
@ApiMarker
public interface ListenableScheduledFuture<V> extends IntermediaryFuture<V>, ScheduledFuture<V> {
    // no new methods
}
