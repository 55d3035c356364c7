/*
 * Maps a possibly null input to a Guava ListenableFuture of the output.
 */
package com.dalveren.react_lib.core;

@TypeMarker
@ApiMarker
public interface AsyncFunction<I, O> {
    com.google.common.util.concurrent.ListenableFuture<O> apply(@UnknownNullness I input) throws Exception;
}
