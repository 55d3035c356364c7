/*
 * Walks a chain where computeNext derives each element from the one before; null ends it, so a
 * null start yields an empty iterator.
 */
package com.dalveren.react_lib.core;

import java.util.NoSuchElementException;

@com.google.common.annotations.GwtCompatible
@ApiMarker
public abstract class ChainIterator<T> extends com.google.common.collect.UnmodifiableIterator<T> {

  @MaybeNull2
  public T current;

  public ChainIterator(@MaybeNull2 T current) {
    this.current = current;
  }

  @MaybeNull2
  public abstract T computeNext(T previous);

  @Override
  public final T next() {
    T result = current;
    if (current == null) {
      throw new NoSuchElementException();
    }
    // Computed before returning, so hasNext already knows whether a successor exists.
    current = computeNext(result);
    return result;
  }

  @Override
  public final boolean hasNext() {
    return this.current != null;
  }
}
