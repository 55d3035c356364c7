/*
 * Sorted-set multimap decorator that passes every call to delegate(), which subclasses supply. The
 * returned collections are typed as SortedSet.
 */
package com.dalveren.react_lib.core;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ForwardingSetMultimap;
import com.google.common.collect.SortedSetMultimap;

import java.util.Comparator;
import java.util.SortedSet;

@Beta
@GwtIncompatible
public abstract class ForwardingSortedSetMultimap<K, V>
    extends ForwardingSetMultimap<K, V> implements SortedSetMultimap<K, V> {

  /**
   * Narrowing the type here lets each forwarding method return the delegate's SortedSet without a
   * cast.
   */
  @Override
  public abstract SortedSetMultimap<K, V> delegate();

  @Override
  public SortedSet<V> get(@MaybeNull K key) {
    return delegate().get(key);
  }

  @Override
  public SortedSet<V> removeAll(@MaybeNull2 Object key) {
    return delegate().removeAll(key);
  }

  @Override
  public SortedSet<V> replaceValues(@MaybeNull K key, Iterable<? extends V> values) {
    return delegate().replaceValues(key, values);
  }

  @Override
  @MaybeNull2
  public Comparator<? super V> valueComparator() {
    // The comparator comes straight from the delegate, including a null that the annotation
    // allows.
    return delegate().valueComparator();
  }
}
