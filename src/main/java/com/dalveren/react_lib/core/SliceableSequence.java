/*
 * Kotlin sequence that also exposes take and drop for slicing by element count.
 */
package com.dalveren.react_lib.core;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public interface SliceableSequence<T> extends Sequence<T> {

    @NotNull
    Sequence<T> take(int n);

    @NotNull
    Sequence<T> drop(int n);

}
