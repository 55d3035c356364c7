/*
 * Thread-safe counted bag that hands readers immutable snapshots. Every mutation holds lock and
 * replaces elements and uniqueElements with fresh unmodifiable copies, while counts is edited in
 * place. As a result, iterator and elementSet return views that later add or remove calls never
 * change, at the cost of a copy on each write. Duplicates stay in elements in insertion order.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiSet<E> implements Iterable<E> {
  public final Object lock = new Object();

  @GuardedBy("lock")
  public final Map<E, Integer> counts = new HashMap<>();
  @GuardedBy("lock")
  public Set<E> uniqueElements = Collections.emptySet();
  @GuardedBy("lock")
  public List<E> elements = Collections.emptyList();

  public int count(E e) {
    synchronized (lock) {
      if (counts.containsKey(e))
        return counts.get(e);
      return 0;
    }
  }

  public Set<E> elementSet() {
    synchronized (lock) {
      return uniqueElements;
    }
  }

  @Override
  public Iterator<E> iterator() {
    synchronized (lock) {
      return elements.iterator();
    }
  }

  public void remove(E e) {
    synchronized (lock) {
      Integer countInteger = counts.get(e);
      int count = countInteger == null ? 0 : countInteger;
      // Removing an element that is absent is a no-op.
      if (count == 0)
        return;

      List<E> newElements = new ArrayList<>(elements);
      // List.remove(Object) drops only the first occurrence, so adding a, b, a and then removing a
      // leaves b, a.
      newElements.remove(e);
      elements = Collections.unmodifiableList(newElements);

      // The element leaves counts and the unique set only when its last copy goes.
      if (count == 1) {
        counts.remove(e);
        Set<E> newSet = new HashSet<>(uniqueElements);
        newSet.remove(e);
        uniqueElements = Collections.unmodifiableSet(newSet);
      } else {
        counts.put(e, count - 1);
      }
    }
  }

  public void add(E e) {
    synchronized (lock) {
      List<E> newElements = new ArrayList<>(elements);
      newElements.add(e);
      elements = Collections.unmodifiableList(newElements);

      Integer countInteger = counts.get(e);
      int count = countInteger == null ? 0 : countInteger;

      // Only a first occurrence adds the element to the unique set.
      if (count == 0) {
        Set<E> newSet = new HashSet<>(uniqueElements);
        newSet.add(e);
        uniqueElements = Collections.unmodifiableSet(newSet);
      }

      counts.put(e, count + 1);
    }
  }

}
