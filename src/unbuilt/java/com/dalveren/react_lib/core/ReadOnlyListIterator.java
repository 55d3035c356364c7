package com.dalveren.react_lib.core;

import java.util.ListIterator;

/**
 * 不允许修改列表的 ListIterator。
 */
@CompatibilityMarker
@ApiMarker
public abstract class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {
    /**
     * These methods are final so subclasses cannot allow changes; add and set always throw.
     */
    @Deprecated
    @Override
    @DoNotCallMarker("Always throws UnsupportedOperationException")
    public final void add(@MaybeNull E e) { throw new UnsupportedOperationException(); }

    @Deprecated
    @Override
    @DoNotCallMarker("Always throws UnsupportedOperationException")
    public final void set(@MaybeNull E e) { throw new UnsupportedOperationException(); }

}
