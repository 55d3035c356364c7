package com.dalveren.react_lib.core;

@Keep3
@ApiMarker
public interface AsyncResultProvider<V> {
    /**
     * May throw any checked exception, so callers must handle Exception as well as failures of the
     * returned future.
     */
    ResultFuture<V> call() throws Exception;
}
