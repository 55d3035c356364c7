/*
 * Generic contract: validate takes one line, may throw IOException, and getResult returns a value
 * of type T.
 */
package com.dalveren.react_lib.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@BindingAnnotation
@ProcessingMarker
@KeepMarker
public interface TextProcessor<T> {
    @CanIgnoreReturnValue
    boolean validate(String line) throws IOException;

    @UnknownNullness2
    T getResult();
}
