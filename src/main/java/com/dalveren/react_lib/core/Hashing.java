/*
 * Sizes power-of-two hash tables, decides when they must grow, and scrambles hash codes so their
 * bits spread before indexing.
 */
package com.dalveren.react_lib.core;

@com.google.common.annotations.GwtCompatible
@ApiMarker
public final class Hashing {
  public static final long HASH_C1 = -862048943L;
  public static final long HASH_C2 = 461845907L;
  public static final int MAX_TABLE_SIZE = 1073741824;

  /**
   * Takes the highest power of two not above max(expected, 2) and doubles it when that would
   * exceed the load factor. For example, 5 entries at 0.75 give 4, which holds only 3, so the
   * result is 8. Doubling 2^30 overflows to a negative value and falls back to MAX_TABLE_SIZE.
   */
  public static int chooseTableSize(int expectedEntries, double loadFactor) {
    int minTableSize = Math.max(expectedEntries, 2);
    int tableSize = Integer.highestOneBit(minTableSize);
    if(minTableSize > (int)(loadFactor * (double)tableSize)) {
      tableSize <<= 1;
      return tableSize > 0?tableSize:MAX_TABLE_SIZE;
    } else {
      return tableSize;
    }
  }

  public static boolean needsResize(int size, int tableSize, double loadFactor) {
    // Never asks for growth once the table has reached 2^30 slots.
    return (double)size > loadFactor * (double)tableSize && tableSize < MAX_TABLE_SIZE;
  }

  public static int smear(int hashCode) {
    // Multiplies by HASH_C1, rotates left 15 bits, then multiplies by HASH_C2, keeping only the
    // low 32 bits; smearedHash feeds null in as 0.
    return (int)((long)Integer.rotateLeft((int)((long)hashCode * HASH_C1), 15) * HASH_C2);
  }

  public static int smearedHash(@MaybeNull2 Object o) {
    return smear(o == null?0:o.hashCode());
  }
}
