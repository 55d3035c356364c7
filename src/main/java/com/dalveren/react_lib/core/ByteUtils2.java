package com.dalveren.react_lib.core;

import java.nio.charset.Charset;

public final class ByteUtils2 {

  public static final byte[] EMPTY_BYTES = new byte[0];
  public static final Charset UTF8 = Charset.forName("UTF-8");

  /** Returns a new UTF-8 string from {@code buffer} containing {@code length} bytes from {@code pos}. */
  public static String decodeUtf8(byte[] buffer, int pos, int length) {
    return new String(buffer, pos, length, UTF8);
  }

  /** Returns true if {@code c} is a line break. */
  public static boolean isNewline(int c) {
    return c == '\n' || c == '\r';
  }

  /**
   * i fills the high 32 bits and j the low 32, both read unsigned: packToLong(1, -1) ==
   * 0x1FFFFFFFFL.
   */
  public static long packToLong(int i, int j) {
    return (unsignedToLong(i) << 32) | unsignedToLong(j);
  }

  /** Returns {@code i}, with the sign bit replaced by its numerical value. */
  public static long unsignedToLong(int i) {
    return i & 0xffffffffL;
  }
}
