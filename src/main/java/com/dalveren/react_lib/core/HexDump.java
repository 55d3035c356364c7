/*
 * Formats bytes as uppercase hex pairs, each followed by a space, after a header of the form
 * "<length>b (tag):". Output wraps to fit within about 80 columns, and each continuation line is
 * tab-indented under the first byte.
 */
package com.dalveren.react_lib.core;

public class HexDump {
  public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String hexDump(String tag, byte[] bytes, int index, int length) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(new StringBuffer().append(String.valueOf(length)).append("b").toString());
    if (tag != null) {
      stringBuffer.append(new StringBuffer().append(" (").append(tag).append(")").toString());
    }
    // `(char) 58` is the colon that ends the header.
    stringBuffer.append((char) 58);
    // Gives the next multiple of 8 strictly above the header length, the column the tab reaches.
    // For example, "4b:" has length 3, so (11 & -8) = 8.
    int ceil = (((stringBuffer.toString().length() + 8) & -8) / 8) * 8;
    stringBuffer.append('\t');
    // With a header width of 8, this gives (80-8)/3 = 24 bytes per line, each taking three
    // characters.
    int bytesPerLine = (80 - ceil) / 3;
    for (int i = 0; i < length; i++) {
      // A line break goes before every bytesPerLine-th byte except the first. The tabs that
      // follow align each new line under the first byte.
      if (!(i == 0 || i % bytesPerLine != 0 || i == 0)) {
        stringBuffer.append('\n');
        int tab = 0;
        while (tab < ceil / 8) {
          stringBuffer.append('\t');
          tab++;
        }
      }
      // Reads relative to `index`, so index+length must not exceed `bytes.length`. Masking with
      // 255 turns a negative byte such as -1 into 255, printed as "FF".
      int value = bytes[i + index] & 255;
      stringBuffer.append(HEX_DIGITS[value >> 4]);
      stringBuffer.append(HEX_DIGITS[value & 15]);
      stringBuffer.append(' ');
    }
    stringBuffer.append('\n');
    return stringBuffer.toString();
  }

  public static String hexDump(String tag, byte[] bytes) {
    return hexDump(tag, bytes, 0, bytes.length);
  }
}
