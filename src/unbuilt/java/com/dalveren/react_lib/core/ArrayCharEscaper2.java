package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * Uses a table for low chars and a safe range for the rest. Code points outside both go to
 * escapeUnsafe in subclasses.
 */
@BetaApi
@ImmutableType
public abstract class ArrayCharEscaper2 extends CodePointEscaper {
  /**
   * Indexed by char value. A non-null entry is the replacement for that char.
   */
  public final char[][] replacements;
  public final int replacementCount;
  public final int safeMin;
  public final int safeMax;
  public final char safeMinChar;
  public final char safeMaxChar;

  public ArrayCharEscaper2(Map<Character, String> replacementMap, int safeMin, int safeMax, String unsafeReplacement) {
    this(EscaperMap.create(replacementMap), safeMin, safeMax, unsafeReplacement);
  }

  public ArrayCharEscaper2(EscaperMap escaperMap, int safeMin, int safeMax, String unsafeReplacement) {
    ArgumentChecks.checkNotNull(escaperMap);
    this.replacements = escaperMap.getReplacementArray();
    this.replacementCount = this.replacements.length;
    if (safeMax < safeMin) {
      // An empty safe range: no code point is treated as safe
      safeMax = -1;
      safeMin = Integer.MAX_VALUE;
    }
    this.safeMin = safeMin;
    this.safeMax = safeMax;
    if (safeMin >= 55296) {
      // The safe range starts at or above the surrogates, so no char takes the fast path
      this.safeMinChar = '\uffff';
      this.safeMaxChar = '\0';
    } else {
      this.safeMinChar = (char) safeMin;
      // Capped at 55295 (0xD7FF) so no surrogate char is in the fast safe range. For example, a
      // safeMax of 0x10FFFF gives 0xD7FF.
      this.safeMaxChar = (char) Math.min(safeMax, 55295);
    }
  }

  @Override
  public final int nextEscapeIndex(CharSequence csq, int index, int end) {
    // Returns the first index that needs escaping, or end if there is none.
    for (; index < end; index++) {
      char c = csq.charAt(index);
      if (c < this.replacementCount && this.replacements[c] != null || c > this.safeMaxChar || c < this.safeMinChar) {
        break;
      }
    }
    return index;
  }

  @Override
  public final String escape(String s) {
    ArgumentChecks.checkNotNull(s);
    // Returns s itself when nothing needs escaping. Otherwise escapeSlow starts from the first
    // such index.
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < this.replacementCount && this.replacements[c] != null || c > this.safeMaxChar || c < this.safeMinChar) {
        s = this.escapeSlow(s, i);
        break;
      }
    }
    return s;
  }

  @Override
  @NullableResult
  public final char[] escape(int cp) {
    // Table entries take priority over the safe range.
    if (cp < this.replacementCount) {
      char[] chars = this.replacements[cp];
      if (chars != null) {
        return chars;
      }
    }

    // A null result means cp is left unchanged. The int bounds are used here, so code points above
    // the surrogates can still count as safe.
    return cp >= this.safeMin && cp <= this.safeMax ? null : this.escapeUnsafe(cp);
  }

  @NullableResult
  public abstract char[] escapeUnsafe(int cp);
}
