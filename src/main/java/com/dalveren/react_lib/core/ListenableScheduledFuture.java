package com.dalveren.react_lib.core;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;

/**
 * A {@link ScheduledFuture} that is also an {@link IntermediaryFuture}.
 *
 * @param <V> the result type returned by this future's {@code get} method
 */
@Keep3
@ApiMarker
public interface ListenableScheduledFuture<V> extends ListenableFuture<V>, ScheduledFuture<V> {
    // no new methods
}
