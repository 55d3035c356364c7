/*
 * Plain holder pairing a BitSet with two public long arrays.
 */
package com.dalveren.react_lib.core;

import java.util.BitSet;

public class LongBitmapIndex {

  public BitSet bitSet;
  public long[] primaryLongs;
  public long[] secondaryLongs;
}
