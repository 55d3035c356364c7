/*
 * Tests characters against a fixed set using an open-addressed table of chars with linear probing,
 * plus a 64-bit filter that rejects most non-members before any probing. forBitSet builds the
 * table from a BitSet, sized by tableSize so that it stays at most half full, and matches and
 * setBits read it back. Char 0 cannot be stored because 0 marks an empty slot, so its membership
 * lives in containsZero instead.
 */
package com.dalveren.react_lib.core;

import java.util.BitSet;

@BetaMarker
@ProcessingMarker
@KeepMarker
public final class BitSetCharMatcher extends CharFilter.NamedFilter {

  public final char[] table;

  /**
   * Bit c mod 64 is set for each member, because Java uses only the low six bits of a long shift
   * count; 'a' (97) sets bit 33. A clear bit proves absence, but a set bit may be shared by chars
   * 64 apart.
   */
  public final long filter;

  public final boolean containsZero;

  public static final int TABLE_MASK_LIMIT = 0x3FF;

  public static final int HASH_MULTIPLIER_1 = 0xcc9e2d51;

  public static final int HASH_MULTIPLIER_2 = 0x1b873593;

  public static final double LOAD_FACTOR = 0.5;

  public BitSetCharMatcher(char[] table, long filter, boolean containsZero, String description) {
    super(description);
    this.table = table;
    this.filter = filter;
    this.containsZero = containsZero;
  }

  public static CharFilter forBitSet(BitSet chars, String description) {
    final int cardinality = chars.cardinality();
    final boolean containsZero = chars.get(0);

    // An empty set gets size 0 from tableSize. matches then returns false at hasBit, because
    // filter is 0, before it touches the table.
    final char[] table = new char[tableSize(cardinality)];
    final int mask = table.length - 1;
    long filter = 0;

    // char 0 marks empty buckets in the table, so zero itself is tracked by containsZero.
    for (int c = chars.nextSetBit(0); c != -1; c = chars.nextSetBit(c + 1)) {
      filter |= 1L << c;

      // Probes forward from the smeared slot and wraps through the mask. The at-most-half-full
      // table guarantees that a free slot is found.
      for (int index = smear(c); ; index++) {
        index &= mask;
        if (table[index] == 0) {
          table[index] = (char) c;
          break;
        }
      }
    }

    return new BitSetCharMatcher(table, filter, containsZero, description);
  }

  @Override
  public void setBits(BitSet table) {
    if (containsZero) {
      table.set(0);
    }
    for (char c : this.table) {
      if (c != 0) {
        table.set(c);
      }
    }
  }

  @Override
  public boolean matches(char c) {
    if (c == 0) {
      return containsZero;
    }

    if (!hasBit(c)) {
      return false;
    }

    int mask = table.length - 1;
    int startingIndex = smear(c) & mask;

    for (int i = startingIndex; ; ) {
      if (table[i] == 0) {
        return false;
      }
      if (table[i] == c) {
        return true;
      }

      i++;
      i &= mask;

      // Ensure backstop termination
      if (i == startingIndex) {
        return false;
      }
    }
  }

  @InternalMarker
  public static int tableSize(int setSize) {
    if (setSize == 1) {
      return 2;
    }
    // Round the shifted value up to the next power of 2
    int tableSize = Integer.highestOneBit(setSize - 1) << 1;

    // Prevent very-high occupancy
    while (tableSize * LOAD_FACTOR < setSize) {
      tableSize <<= 1;
    }
    return tableSize;
  }

  public static int smear(int hashCode) {
    // Multiplies, rotates left by 15, then multiplies again, so nearby char codes land in
    // scattered slots before masking.
    return Integer.rotateLeft(hashCode * HASH_MULTIPLIER_1, 15) * HASH_MULTIPLIER_2;
  }

  public final boolean hasBit(int c) {
    // Uses the same mod-64 shift as forBitSet, so it can report true for a non-member but never
    // false for a member.
    return 1L == ((filter >> c) & 1);
  }
}
