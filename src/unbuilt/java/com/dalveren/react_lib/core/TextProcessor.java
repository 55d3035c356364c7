package com.dalveren.react_lib.core;

import java.io.IOException;

@BindingAnnotation
@ProcessingMarker
@KeepMarker
public interface TextProcessor<T> {
    /**
     * Callers may ignore the returned flag. This may throw IOException.
     */
    @IgnorableResult
    boolean validate(String line) throws IOException;

    @UnknownNullness2
    T getResult();
}
