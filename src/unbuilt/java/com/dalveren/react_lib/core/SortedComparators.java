package com.dalveren.react_lib.core;

import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.SortedSet;

@ApiMarker
@CompatibilityMarker
public final class SortedComparators {

  /**
   * Returns the comparator used by the specified sorted set, or {@code Ordering.natural()} if the
   * specified sorted set uses the natural ordering of its elements.
   */
  @SuppressWarnings("unchecked")
  public static <E> Comparator<? super E> comparatorOrNatural(SortedSet<E> sortedSet) {
    Comparator<? super E> comparator = sortedSet.comparator();
    if (comparator == null) {
      // A null comparator means natural ordering. Substituting Ordering.natural() lets it compare
      // equal to a caller passing Ordering.natural().
      comparator = (Comparator) Ordering.natural();
    }
    return comparator;
  }

  /**
   * Returns whether {@code elements} is ordered by a comparator equal to {@code comparator}.
   *
   * <ul>
   *   <li>If {@code elements} is a {@link SortedSet}, {@link
   *       #comparatorOrNatural(SortedSet)} is used to obtain the comparator of {@code elements} to
   *       compare with {@code comparator}.
   *   <li>If {@code elements} is a {@link OrderedIterable}, the comparator of {@code elements}
   *       found via {@link OrderedIterable#comparator()} is compared with {@code
   *       comparator}.
   *   <li>If {@code elements} is neither a {@code SortedSet} nor a {@code
   *       OrderedIterable}, this method returns <b>false</b>.
   * </ul>
   *
   * @param comparator the comparator to verify
   * @param elements the elements whose ordering is checked
   * @return {@code true} if {@code elements} has the same ordering as {@code comparator}
   */
  public static boolean hasSameComparator(Comparator<?> comparator, Iterable<?> elements) {
    // Null arguments are rejected before any type check.
    ObjectChecks.checkNotNull(comparator);
    ObjectChecks.checkNotNull(elements);
    Comparator<?> comparator2;
    if (elements instanceof SortedSet) {
      SortedSet<?> sortedSet = (SortedSet<?>) elements;
      comparator2 = comparatorOrNatural(sortedSet);
    } else if (elements instanceof OrderedIterable) {
      OrderedIterable<?> sortedElements = (OrderedIterable<?>) elements;
      comparator2 = sortedElements.comparator();
    } else {
      // Other iterables give false even if their elements happen to be sorted.
      return false;
    }
    // Comparison uses equals, which is identity unless the comparator class overrides it.
    return comparator.equals(comparator2);
  }
}
