/*
 * Narrows a key-filtered multimap to one whose value collections and entry view are typed as sets.
 * Each accessor calls the superclass and casts the result to Set, so the casts hold only when the
 * superclass returns Set instances. createEntries supplies an entry view with set equality and
 * hashing.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

/**
 * Key-filtered multimap whose value collections are sets.
 */
@CompatibilityMarker @ApiMarker public final class FilteredSetMultimap<K, V>
    extends KeyFilteredMultimap<K, V> implements KeyValueCache<K, V> {

  public FilteredSetMultimap(
      CacheView<K, V> unfiltered_, ItemPredicate<? super K> keyPredicate_) {
    super(unfiltered_, keyPredicate_);
  }

  @Override
  public CacheView<K, V> unfiltered() {
    // Returns the stored backing multimap typed as a CacheView, the type the constructor accepted.
    return (CacheView<K, V>) unfiltered;
  }

  @Override
  public Set<V> get(@MaybeNull K key) {
    return (Set<V>) super.get(key);
  }

  @Override
  public Set<V> removeAll(@MaybeNull2 Object key) {
    return (Set<V>) super.removeAll(key);
  }

  @Override
  public Set<V> replaceValues(
      @MaybeNull K key, Iterable<? extends V> values) {
    return (Set<V>) super.replaceValues(key, values);
  }

  @Override
  public Set<Map.Entry<K, V>> entries() {
    return (Set<Map.Entry<K, V>>) super.entries();
  }

  @Override
  public Set<Map.Entry<K, V>> createEntries() {
    return new EntrySet();
  }

  /**
   * Gives the inherited entries view Set semantics: equals compares contents regardless of order,
   * and hashCode sums the element hashes through Guava's Sets helpers.
   */
  public class EntrySet extends KeyFilteredMultimap<K, V>.Entries implements Set<Map.Entry<K, V>> {

    @Override
    public int hashCode() {
      return Sets.hashCodeImpl(this);
    }

    @Override
    public boolean equals(@MaybeNull2 Object o) {
      return Sets.equalsImpl(this, o);
    }
  }
}
