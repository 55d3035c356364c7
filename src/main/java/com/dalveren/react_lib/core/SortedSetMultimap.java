package com.dalveren.react_lib.core;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Multimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;

/**
 * A {@code Multimap} that keeps the values of each key in a sorted order. The collections returned
 * by {@link #get} and {@link #removeAll} implement the {@link java.util.SortedSet} interface.
 */
@BindingAnnotation
@GwtCompatible
public interface SortedSetMultimap<K, V> extends Multimap<K, V> {
  /**
   * {@inheritDoc}
   *
   * <p>Because a {@code SortedSetMultimap} has unique sorted values for a given key, this method
   * returns a {@link SortedSet}, instead of the {@link java.util.Collection} specified in the
   * {@code Multimap} interface.
   */
  @Override
  SortedSet<V> get(@MaybeNull K key);

  /**
   * {@inheritDoc}
   *
   * <p>Because a {@code SortedSetMultimap} has unique sorted values for a given key, this method
   * returns a {@link SortedSet}, instead of the {@link java.util.Collection} specified in the
   * {@code Multimap} interface.
   */
  @CanIgnoreReturnValue
  @Override
  SortedSet<V> removeAll(@MaybeNull2 Object key);

  /**
   * {@inheritDoc}
   *
   * <p>Because a {@code SortedSetMultimap} has unique sorted values for a given key, this method
   * returns a {@link SortedSet}, instead of the {@link java.util.Collection} specified in the
   * {@code Multimap} interface.
   */
  @CanIgnoreReturnValue
  @Override
  SortedSet<V> replaceValues(@MaybeNull K key, Iterable<? extends V> values);

  /**
   * Returns a map view that associates each key with the corresponding values in the multimap.
   */
  @Override
  Map<K, Collection<V>> asMap();

  /**
   * Returns the comparator that orders the multimap values, with {@code null} indicating that
   * natural ordering is used.
   */
  @MaybeNull2
  Comparator<? super V> valueComparator();
}
