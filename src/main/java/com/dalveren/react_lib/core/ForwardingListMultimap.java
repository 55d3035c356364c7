package com.dalveren.react_lib.core;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.ForwardingMultimap;

import java.util.List;

/**
 * A list multimap which forwards all its method calls to another list multimap. Subclasses should
 * override one or more methods to modify the behavior of the backing multimap as desired.
 */
@com.google.common.annotations.GwtCompatible
@ApiMarker
public abstract class ForwardingListMultimap<K, V> extends ForwardingMultimap<K, V>
    implements ListMultimap<K, V> {

  /**
   * Subclasses must return a ListMultimap, which lets these overrides narrow their return types to
   * List while only forwarding to delegate().
   */
  @Override
  public abstract ListMultimap<K, V> delegate();

  @Override
  public List<V> get(@MaybeNull K key) {
    return delegate().get(key);
  }

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  @Override
  public List<V> removeAll(@MaybeNull2 Object key) {
    return delegate().removeAll(key);
  }

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  @Override
  public List<V> replaceValues(
      @MaybeNull K key, Iterable<? extends V> values) {
    return delegate().replaceValues(key, values);
  }
}
