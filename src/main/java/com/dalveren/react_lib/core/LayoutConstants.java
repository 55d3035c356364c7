/*
 * Two groups of int constants: ViewFlags holds zero and powers of two up to 32, and ModeConstants
 * holds 0 through 4.
 */
package com.dalveren.react_lib.core;

public class LayoutConstants {

  public interface ViewFlags {
    int FLAG_0 = 0;

    int FLAG_1 = 1;

    int FLAG_2 = 2;

    int FLAG_4 = 4;
    int FLAG_8 = 8;
    int FLAG_16 = 16;
    int FLAG_32 = 32;
  }

  public interface ModeConstants {
    int MODE_0 = 0;
    int MODE_1 = 1;

    int MODE_2 = 2;
    int MODE_3 = 3;

    int MODE_4 = 4;
  }
}
