/*
 * Commons-lang3 code point translator that writes a decimal character reference for each code
 * point on one side of an inclusive range and leaves the rest to pass through unchanged.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.lang3.text.translate.CodePointTranslator;

import java.io.IOException;
import java.io.Writer;

public class RangeCharacterEscape extends CodePointTranslator {

  public final int lowerBound;
  public final int upperBound;
  /**
   * When true, code points inside the range are escaped and those outside pass through; when
   * false, the reverse.
   */
  public final boolean inverted;

  /**
   * Range 0 to Integer.MAX_VALUE with inverted true, so every non-negative code point is escaped.
   */
  public RangeCharacterEscape() {
    this(0, Integer.MAX_VALUE, true);
  }

  public RangeCharacterEscape(int lowerBound, int upperBound, boolean inverted) {
    this.lowerBound = lowerBound;
    this.upperBound = upperBound;
    this.inverted = inverted;
  }

  public static RangeCharacterEscape upTo(int bound) {
    return between(0, bound);
  }

  public static RangeCharacterEscape from(int bound) {
    return between(bound, Integer.MAX_VALUE);
  }

  public static RangeCharacterEscape outside(int lowerBound, int upperBound) {
    return new RangeCharacterEscape(lowerBound, upperBound, true);
  }

  /**
   * Not inverted, so this escapes everything outside the range: upTo(127) leaves ASCII alone and
   * escapes 233 as &#233;.
   */
  public static RangeCharacterEscape between(int lowerBound, int upperBound) {
    return new RangeCharacterEscape(lowerBound, upperBound, false);
  }

  /**
   * Returning false tells the translator that the code point was not consumed, so it is written
   * out unchanged.
   */
  @Override
  public boolean translate(int codePoint, Writer output) throws IOException {
    if (inverted) {
      if (codePoint < lowerBound || codePoint > upperBound) {
        return false;
      }
    } else {
      if (codePoint >= lowerBound && codePoint <= upperBound) {
        return false;
      }
    }
    // Decimal character reference, e.g. code point 233 becomes &#233;.
    output.write("&#");
    output.write(Integer.toString(codePoint, 10));
    output.write(';');
    return true;
  }
}
