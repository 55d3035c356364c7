/*
 * Escapes strings one character at a time: subclasses map each char to a replacement array, or
 * return null to keep it. escape scans for the first char that needs replacing and returns the
 * input unchanged if there is none. Otherwise it hands off to escapeFrom, which copies unchanged
 * runs and replacements into a buffer taken from CharBuffers. That buffer is grown as needed.
 */
package com.dalveren.react_lib.core;

@ApiMarker
@ReflectiveInjectable
public abstract class ArrayCharEscaper extends Escaper
{
  public static final int GROWTH_FACTOR = 2;

  @MaybeNull2
  public abstract char[] escapeChar(char c);

  /**
   * Returns a new array of the given size that holds the first index chars of dest. A negative
   * size, as from int overflow in the caller's size arithmetic, is rejected.
   */
  public static char[] growBuffer(char[] dest, int index, int size)
  {
    if (size < 0) {
      throw new AssertionError("Cannot increase internal buffer any further");
    }
    char[] copy = new char[size];
    if (index > 0) {
      System.arraycopy(dest, 0, copy, 0, index);
    }
    return copy;
  }

  @Override
  public String escape(String string)
  {
    ArgChecks.checkNotNull(string);
    int length = string.length();
    int index = 0;
    for (; index < length; index++) {
      char[] replacement = escapeChar(string.charAt(index));
      if (replacement != null) {
        return escapeFrom(string, index);
      }
    }
    return string;
  }

  public final String escapeFrom(String s, int startIndex) {
    int length = s.length();
    char[] dest = CharBuffers.take();
    int destSize = dest.length;
    int destIndex = 0;
    // Starts at 0 rather than startIndex, so the chars before startIndex are copied along with the
    // first unchanged run.
    int lastEscape = 0;
    // Escape the characters from startIndex on
    for (int i = startIndex; i < length; i++) {
      char[] replacement = escapeChar(s.charAt(i));
      if (replacement != null) {
        // Calculated copy/grow range [lastEscape - i]
        // and replacement length
        int subLength = i - lastEscape;
        int repLength = replacement.length;
        int nextFreeIndex = destIndex + subLength + repLength;

        // Grow if necessary to fit [next, 2 * remaining] + replacement
        if (destSize < nextFreeIndex) {
          // Grows to the needed size plus two slots for each char not yet scanned, e.g. needing 20
          // with 5 chars left gives 30.
          destSize = nextFreeIndex + GROWTH_FACTOR * (length - i);
          dest = growBuffer(dest, destIndex, destSize);
        }
        // do our copy/grow range if > 0
        if (subLength > 0) {
          s.getChars(lastEscape, i, dest, destIndex);
          destIndex += subLength;
        }
        // do our replacement if > 0
        if (repLength > 0) {
          System.arraycopy(replacement, 0, dest, destIndex, repLength);
          destIndex += repLength;
        }
        lastEscape = i + 1;
      }
    }
    // Tail appending
    int subLength = length - lastEscape;
    if (subLength > 0) {
      // Grow if necessary
      int nextFreeIndex = destIndex + subLength;
      if (destSize < nextFreeIndex) {
        dest = growBuffer(dest, destIndex, nextFreeIndex);
      }
      s.getChars(lastEscape, length, dest, destIndex);
      destIndex = nextFreeIndex;
    }
    return new String(dest, 0, destIndex);
  }
}
