package com.dalveren.react_lib.core;

@Keep3
@ApiMarker
public interface ResultCallback5<V> {
    /**
     * Success may carry a null result; errors go to onFailure.
     */
    void onSuccess(@org.checkerframework.checker.nullness.qual.Nullable V result);

    void onFailure(Throwable throwable);
}
