package com.dalveren.react_lib.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Deprecated aliases of the StandardCharsets constants.
 */
public class CharsetUtils {

  @Deprecated
  public static final Charset US_ASCII;

  @Deprecated
  public static final Charset LATIN_1;

  @Deprecated
  public static final Charset UTF_8;

  @Deprecated
  public static final Charset UTF_16BE;

  @Deprecated
  public static final Charset UTF_16LE;

  @Deprecated
  public static final Charset UTF_16;

  static {
    US_ASCII = StandardCharsets.US_ASCII;
    LATIN_1 = StandardCharsets.ISO_8859_1;
    UTF_8 = StandardCharsets.UTF_8;
    UTF_16BE = StandardCharsets.UTF_16BE;
    UTF_16LE = StandardCharsets.UTF_16LE;
    UTF_16 = StandardCharsets.UTF_16;
  }

  /**
   * Returns the {@link Charset} specified by {@code charsetName}. If {@code charsetName} is null,
   * the platform's {@linkplain Charset#defaultCharset() default charset} is returned.
   *
   * @param charsetName The name of a charset.
   * @return The corresponding {@link Charset}, or the {@linkplain Charset#defaultCharset() default
   * charset} if {@code charsetName} is null.
   */
  public static Charset fromName(String charsetName) {
    // Charset.forName throws for an illegal or unsupported name; only null falls back to the
    // default.
    return charsetName == null ? Charset.defaultCharset() : Charset.forName(charsetName);
  }

  /**
   * If {@code nullableCharset} is null, returns the {@linkplain Charset#defaultCharset() default
   * charset}. Otherwise, returns {@code nullableCharset}.
   */
  public static Charset orDefault(Charset nullableCharset) {
    return nullableCharset == null ? Charset.defaultCharset() : nullableCharset;
  }
}
