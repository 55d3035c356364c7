package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface Transformer4<T, R> extends ThrowingFunction2
{
    @Override
    @NonNull
    Object apply(@NonNull Object obj) throws Exception;

    @NonNull
    DataFlow<R> transformFlow(@NonNull DataFlow<T> flow) throws Exception;

    /**
     * Maps one item; both argument and result are marked never null.
     */
    @NonNull
    R map(@NonNull T item);
}
