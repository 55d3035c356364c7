package com.dalveren.react_lib.core;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

/**
 * A set which forwards all its method calls to another set. Subclasses should override one or more
 * methods to modify the behavior of the backing set as desired.
 */
@CompatibilityMarker
@ApiMarker
public abstract class ForwardingSet<E> extends ForwardingCollection<E> implements Set<E> {

  @Override
  public abstract Set<E> delegate();

  /**
   * Checks identity first, then defers to the delegate, so the result depends only on the
   * delegate's contents.
   */
  @Override
  public boolean equals(@MaybeNull2 Object object) {
    return object == this || delegate().equals(object);
  }

  @Override
  public int hashCode() {
    // Matches the delegate so that equals and hashCode stay consistent.
    return delegate().hashCode();
  }

  /**
   * A standard definition of {@link #equals} for this set.
   */
  public boolean standardEquals(@MaybeNull2 Object object) {
    // Works through this set's own methods, so it reflects any overrides in a subclass.
    return Sets.equalsImpl(this, object);
  }

  /**
   * A standard definition of {@link #hashCode} for this set.
   */
  public int standardHashCode() {
    return Sets.hashCodeImpl(this);
  }

  /**
   * A standard implementation of {@link #removeAll}.
   */
  @Override
  public boolean standardRemoveAll(Collection<?> c) {
    // A null collection is rejected before any element is removed.
    return Sets.removeAllImpl(this, ArgChecks.checkNotNull(c));
  }
}
