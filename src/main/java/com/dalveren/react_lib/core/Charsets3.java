/*
 * Holds standard charset names as string constants and reports whether a named charset is
 * available in this runtime, treating a null or malformed name as unsupported instead of throwing.
 */
package com.dalveren.react_lib.core;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;

public class Charsets3 {
  public static final String CHARSET_UTF8 = "UTF-8";
  public static final String CHARSET_ISO_8859_1 = "ISO-8859-1";
  public static final String CHARSET_US_ASCII = "US-ASCII";
  public static final String CHARSET_UTF16 = "UTF-16";
  public static final String CHARSET_UTF16BE = "UTF-16BE";
  public static final String CHARSET_UTF16LE = "UTF-16LE";

  public Charsets3() {
  }

  public static boolean isCharsetSupported(String name) {
    if (name == null) {
      return false;
    } else {
      try {
        return Charset.isSupported(name);
      } catch (IllegalCharsetNameException e) {
        return false;
      }
    }
  }
}
