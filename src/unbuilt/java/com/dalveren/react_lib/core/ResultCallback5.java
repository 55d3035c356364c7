package com.dalveren.react_lib.core;

@Keep3
@ApiMarker
public interface ResultCallback5<V> {
    /**
     * Success may carry a null result; errors go to onFailure.
     */
    void onSuccess(@Nullable3 V result);

    void onFailure(Throwable throwable);
}
