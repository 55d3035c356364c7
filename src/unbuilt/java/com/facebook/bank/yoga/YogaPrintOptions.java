/*
 * Pairs each print option with a distinct single-bit integer code (1, 2 and 4), convertible in
 * both directions.
 */
package com.facebook.bank.yoga;

public enum YogaPrintOptions {
  LAYOUT(1),
  STYLE(2),
  CHILDREN(4);

  private final int mIntValue;

  YogaPrintOptions(int intValue) {
    mIntValue = intValue;
  }

  /**
   * Only exact single codes convert, so a combined value such as 3 (LAYOUT plus STYLE) throws
   * IllegalArgumentException.
   */
  public static YogaPrintOptions fromInt(int value) {
    switch (value) {
      case 1: return LAYOUT;
      case 2: return STYLE;
      case 4: return CHILDREN;
      default:
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
  }

  public int intValue() {
    return mIntValue;
  }
}
