package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Utilities to create {@link Escaper} instances.
 */
@Portable
@Immutable
public final class Escapers {

  /**
   * A builder for escapers that map single characters to replacement strings and replace
   * characters outside a safe range.
   */
  public static final class EscaperBuilder {

    /**
     * Adding the same character twice keeps only the last replacement.
     */
    public final Map<Character, String> replacementMap = new HashMap<>();

    /**
     * The default range covers every char, so nothing is treated as unsafe unless setSafeRange
     * narrows it.
     */
    public char safeMin = Character.MIN_VALUE;
    public char safeMax = Character.MAX_VALUE;

    @NullableDecl
    public String unsafeReplacement = null;

    @CanIgnoreReturnValue
    public EscaperBuilder addEscape(char c, String r) {
      // A null replacement is rejected here, when the escape is added.
      replacementMap.put(c, ArgChecks.checkNotNull(r));
      return this;
    }

    @CanIgnoreReturnValue
    public EscaperBuilder setSafeRange(char safeMin, char safeMax) {
      this.safeMin = safeMin;
      this.safeMax = safeMax;
      return this;
    }

    @CanIgnoreReturnValue
    public EscaperBuilder setUnsafeReplacement(String unsafeReplacement) {
      this.unsafeReplacement = unsafeReplacement;
      return this;
    }

    /**
     * Returns a new escaper based on the current state of the builder.
     */
    public Escaper build() {
      // The unsafe replacement is turned into chars when the escaper is built, so later
      // setUnsafeReplacement calls don't reach escapers already built.
      return new CharEscaper(replacementMap, safeMin, safeMax) {

        @NullableDecl
        public final char[] replacementChars =
                unsafeReplacement != null ? unsafeReplacement.toCharArray() : null;

        @Override
        @NullableDecl
        public char[] escapeUnsafe(char c) {
          // Returns null when no unsafe replacement was set. Otherwise it returns the same array
          // on every call.
          return replacementChars;
        }
      };
    }
  }

  /**
   * Null in gives null out, so "no escaping needed" survives the conversion.
   */
  @NullableDecl
  public static String charsToString(@NullableDecl char[] chars) {
    return chars == null ? null : new String(chars);
  }

  /**
   * Returns an {@code Escaper} instance that does no escaping.
   */
  public static Escaper getIdentityEscaper() {
    return IDENTITY_ESCAPER;
  }

  /**
   * escapeChar never escapes anything, and escape returns the input unchanged but rejects null.
   */
  public static final Escaper IDENTITY_ESCAPER =
          new ArrayCharEscaper() {
            @Override
            @NullableDecl
            public char[] escapeChar(char c) {
              return null;
            }

            @Override
            public String escape(String string) {
              return ArgChecks.checkNotNull(string);
            }
          };

  /**
   * Returns a new instance of {@link EscaperBuilder}.
   *
   * @return a new instance of a {@link EscaperBuilder}.
   */
  public static EscaperBuilder builder() {
    return new EscaperBuilder();
  }

  @NullableDecl
  public static String escapeChar(ArrayCharEscaper forwarder, char c) {
    return charsToString(forwarder.escapeChar(c));
  }

  @NullableDecl
  public static String escapeCodePoint(UnicodeEscaper forwarder, int cp) {
    return charsToString(forwarder.escapeCodePoint(cp));
  }

  public static UnicodeEscaper wrapAsUnicodeEscaper(final ArrayCharEscaper forwarder) {
    return new UnicodeEscaper() {
      @NullableDecl
      @Override
      public char[] escapeCodePoint(int cp) {
        // Code points below 0x10000 fit in one char and are passed straight to the char escaper.
        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
          return forwarder.escapeChar((char) cp);
        }

        // Split into a surrogate pair and escape each half separately.
        final char[] dst = Character.toChars(cp);
        final char[] escaped1 = forwarder.escapeChar(dst[0]);
        final char[] escaped2 = forwarder.escapeChar(dst[1]);

        // Neither half escaped: return null.
        if (escaped1 == null && escaped2 == null) {
          return null;
        }

        // One or both escaped: combine the escaped or original parts.
        final int e1Len = escaped1 != null ? escaped1.length : 1;
        final int e2Len = escaped2 != null ? escaped2.length : 1;
        final char[] combined = new char[e1Len + e2Len];
        if (escaped1 != null) {
          System.arraycopy(escaped1, 0, combined, 0, e1Len);
        } else {
          combined[0] = dst[0];
        }
        if (escaped2 != null) {
          System.arraycopy(escaped2, 0, combined, e1Len, e2Len);
        } else {
          combined[e1Len] = dst[1];
        }

        return combined;
      }
    };
  }

  /**
   * Returns a {@link UnicodeEscaper} instance that forwards its escaped characters to the given Escaper instance.
   *
   * @param escaper an {@link Escaper} instance to wrap, may be {@code ArrayCharEscaper}
   * @return a {@link UnicodeEscaper} instance that forwards to the given {@code escaper} instance.
   * @throws IllegalArgumentException if the {@code escaper} is not a {@code UnicodeEscaper} or
   *                                  {@code ArrayCharEscaper} instance.
   * @throws NullPointerException     if {@code escaper} is null.
   */
  public static UnicodeEscaper asUnicodeEscaper(Escaper escaper) {
    ArgChecks.checkNotNull(escaper);
    // An escaper that is already a UnicodeEscaper is returned as is, without wrapping.
    if (escaper instanceof UnicodeEscaper) {
      return (UnicodeEscaper) escaper;
    } else if (escaper instanceof ArrayCharEscaper) {
      return wrapAsUnicodeEscaper((ArrayCharEscaper) escaper);
    }
    throw new IllegalArgumentException("Cannot create a UnicodeEscaper from: "
            + escaper.getClass().getName());
  }
}
