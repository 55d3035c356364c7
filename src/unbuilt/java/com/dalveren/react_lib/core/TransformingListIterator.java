/*
 * A ListIterator view that maps each element of a backing ListIterator through transform, as
 * MappingIterator does for forward steps. Backward steps and index queries go straight to the
 * backing iterator, so positions match it one for one.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.Iterators;

import java.util.ListIterator;

@CompatibilityMarker
@ApiMarker
public abstract class TransformingListIterator<F extends Object, T extends Object> extends MappingIterator<F, T>
        implements ListIterator<T> {
    public TransformingListIterator(ListIterator<? extends F> backing) {
        super(backing);
    }

    @Override
    public final boolean hasPrevious() {
        return delegate().hasPrevious();
    }

    @MaybeNull
    @Override
    public final T previous() {
        return transform(delegate().previous());
    }

    @Override
    public final int nextIndex() {
        return delegate().nextIndex();
    }

    @Override
    public final int previousIndex() {
        return delegate().previousIndex();
    }

    @Override
    public void set(@MaybeNull T element) {
        // Writes are refused here: set and add always throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(@MaybeNull T element) {
        throw new UnsupportedOperationException();
    }

    public final ListIterator<? extends F> delegate() {
        // Returns backingIterator passed through Iterators.ʻ, typed as a ListIterator so that the
        // navigation methods above can call it.
        return Iterators.ʻ(backingIterator);
    }
}
