/*
 * Computes the edit distance between two strings with a two-row dynamic programme, and memoises
 * each result per (source, target) pair in a shared weak-keyed map. The static distance method
 * checks that map and otherwise builds one instance and runs compute on it once. closest scans the
 * candidates and returns the one with the smallest distance.
 */
package com.dalveren.react_lib.core;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.WeakHashMap;

/**
 * Computes the Levenshtein edit distance between two strings, caching results.
 */
public class Levenshtein {
  public static final WeakHashMap<AbstractMap.SimpleEntry<String, String>, Integer> CACHE = new WeakHashMap<>();
  public final String source;
  public final String target;

  public int[] previousRow;
  public int[] currentRow;

  public Levenshtein(String source, String target) {
    this.source = source;
    this.target = target;
    // Rows are sized over the source, so index j holds the distance from the first j source
    // characters to the current target prefix.
    previousRow = new int[source.length() + 1];
    currentRow = new int[source.length() + 1];
    for (int i = 0; i <= source.length(); i++) {
      previousRow[i] = i;
    }
  }

  /**
   * Calculate Min of 3 values
   *
   * @param a first value
   * @param b second value
   * @param c third value
   * @return Min value
   */
  public final int minOfThree(int a, int b, int c) {
    return Math.min(a, Math.min(b, c));
  }

  public final int compute() {
    for (int i = 0; i < target.length(); i++) {
      swapRows();

      // After the swap, previousRow is the row being filled and currentRow holds the row for the
      // previous target prefix; column 0 is i+1, the cost of turning an empty source prefix into
      // i+1 target characters.
      previousRow[0] = i + 1;
      for (int j = 0; j < source.length(); j++) {
        int delta = source.charAt(j) == target.charAt(i) ? 0 : 1;
        // Takes the smallest of the diagonal plus the substitution cost, the left cell plus one,
        // and the cell above plus one; for source "ab" and target "b" the single pass fills
        // [1,1,1], so the distance is 1.
        previousRow[j + 1] = minOfThree(currentRow[j] + delta,
                previousRow[j] + 1,
                currentRow[j + 1] + 1);
      }
    }
    // With an empty target the loop never runs, and the initial row gives source.length().
    return previousRow[source.length()];
  }

  public final void swapRows() {
    int[] tmp = previousRow;
    previousRow = currentRow;
    currentRow = tmp;
  }

  public static int distance(String source, String target) {
    AbstractMap.SimpleEntry<String, String> pair = new AbstractMap.SimpleEntry<>(source, target);
    Integer result = CACHE.containsKey(pair) ? CACHE.get(pair) : null;
    if (result == null) {
      result = new Levenshtein(source, target).compute();
      CACHE.put(pair, result);
    }
    return result;
  }

  public static String closest(String source, String[] targets) {
    return closest(source, Arrays.asList(targets));
  }

  public static String closest(String source, Collection<String> targets) {
    String matchedTarget = null;
    int minimumDistance = Integer.MAX_VALUE;
    for (String target : targets) {
      int distance = Levenshtein.distance(source, target);
      // The strict comparison keeps the first of equally close targets, and an empty collection
      // returns null.
      if (minimumDistance > distance) {
        minimumDistance = distance;
        matchedTarget = target;
      }
    }
    return matchedTarget;
  }

}
