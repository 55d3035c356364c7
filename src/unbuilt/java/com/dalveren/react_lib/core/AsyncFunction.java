package com.dalveren.react_lib.core;

@TypeMarker
@ApiMarker
public interface AsyncFunction<I, O> {
    /**
     * May throw any Exception. The input may be null.
     */
    AsyncResult<O> apply(@NullableParam I input) throws Exception;
}
