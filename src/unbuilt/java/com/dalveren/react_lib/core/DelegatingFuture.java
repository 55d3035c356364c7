/*
 * Wraps a ListenerFuture and forwards every call to it (both get variants, addListener, cancel,
 * isCancelled, isDone and toString), keeping no state beyond the delegate. The delegate is fixed
 * at construction after passing through Checks.checkNotNull, and because each call is forwarded,
 * cancelling through the wrapper cancels the wrapped future itself.
 */
package com.dalveren.react_lib.core;

import com.google.common.util.concurrent.j;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Keep3
@Immutable
public final class DelegatingFuture<V> extends j<V> {

    public final ListenerFuture<V> delegate;

    public DelegatingFuture(ListenerFuture<V> delegate) {
        this.delegate = Checks.checkNotNull(delegate);
    }

    @Override
    @Nullable3
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    @Nullable3
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Listeners are registered on the delegate, not on this wrapper.
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
