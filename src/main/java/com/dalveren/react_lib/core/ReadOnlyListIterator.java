/*
 * Base for list iterators that reject mutation. Guava's UnmodifiableIterator already makes remove
 * throw, and add and set here are final and always throw UnsupportedOperationException. Subclasses
 * therefore supply only the navigation and index methods.
 */
package com.dalveren.react_lib.core;
import com.google.common.collect.UnmodifiableIterator;
import com.google.errorprone.annotations.DoNotCall;

import java.util.ListIterator;

/**
 * 不允许修改列表的 ListIterator。
 */
@BindingAnnotation
@ApiMarker
public abstract class ReadOnlyListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
    @Deprecated
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void add(@MaybeNull E e) { throw new UnsupportedOperationException(); }

    @Deprecated
    @Override
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void set(@MaybeNull E e) { throw new UnsupportedOperationException(); }

}
