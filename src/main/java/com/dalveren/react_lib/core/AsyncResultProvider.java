/*
 * Contract for one method that starts asynchronous work and returns a ListenableFuture of its
 * result, or throws.
 */
package com.dalveren.react_lib.core;
import com.google.common.util.concurrent.ListenableFuture;

@Keep3
@ApiMarker
public interface AsyncResultProvider<V> {
    ListenableFuture<V> call() throws Exception;
}
