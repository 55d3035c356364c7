/*
 * Abstract mutable list base that routes remove(int) to removeAt and size() to getSize; both
 * bridges are final, so subclasses implement those methods along with add and set.
 */
package com.dalveren.react_lib.core;

import java.util.AbstractList;
import java.util.List;

@kotlin.SinceKotlin(version = "1.1")
public abstract class SizedMutableList<E> extends AbstractList<E> implements List<E>, LifecycleMarker {
    @Override
    public abstract void add(int index, E element);

    @Override
    public final E remove(int index) {
        return removeAt(index);
    }

    public abstract E removeAt(int index);

    @Override
    public abstract E set(int index, E element);

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();
}
