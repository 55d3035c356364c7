/*
 * Maps each node kind to a fixed integer code and back; fromInt accepts only 0 and 1 and throws
 * for any other code.
 */
package com.facebook.bank.yoga;

public enum YogaNodeType {
  DEFAULT(0),
  TEXT(1);

  private final int mIntValue;

  YogaNodeType(int intValue) {
    mIntValue = intValue;
  }

  public static YogaNodeType fromInt(int value) {
    switch (value) {
      case 0: return DEFAULT;
      case 1: return TEXT;
      default:
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
  }

  public int intValue() {
    return mIntValue;
  }
}
