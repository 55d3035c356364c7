/*
 * Holds the column positions found in a comma-separated "Format:" line. parseFormat records where
 * the start, end, style and text columns fall, and how many columns the line has.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

/**
 * Subtitle helper class.
 */
public final class SubtitleFormat {

  public final int fieldCount;
  public final int startIndex;
  public final int endIndex;
  public final int styleIndex;
  public final int textIndex;

  // Note: All indices are 0-based (-1 means <unknown>).
  public SubtitleFormat(int startIndex, int endIndex, int styleIndex, int textIndex,
                              int fieldCount) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = fieldCount;
  }

  @Nullable
  public static SubtitleFormat parseFormat(String formatLine) {
    // The line must begin with "Format:"; otherwise Assertions.checkArgument throws
    // IllegalArgumentException.
    Assertions.checkArgument(formatLine.startsWith("Format:"));
    String[] fields = TextUtils.split(
            formatLine.substring(7), ",");
    int textIndex = -1;
    int startIndex = -1;
    int endIndex = -1;
    int styleIndex = -1;
    for (int i = 0; i < fields.length; i++) {
      // Names are trimmed and lower-cased, so " Start" and "START" both match, and a repeated name
      // keeps its last position. Example: "Format: Layer, Start, End, Style, Text" gives start 1,
      // end 2, style 3, text 4 and fieldCount 5.
      String key = AsciiCaseUtil.toLowerCaseString(fields[i].trim());
      switch (key) {
        case "start":
          startIndex = i;
          break;
        case "end":
          endIndex = i;
          break;
        case "style":
          styleIndex = i;
          break;
        case "text":
          textIndex = i;
          break;
        default:
          break;
      }
    }
    // Style may be missing and then stays -1, but a line without start, end or text gives null.
    return (startIndex != -1 && endIndex != -1
            && textIndex != -1)
            ? new SubtitleFormat(startIndex, endIndex, styleIndex, textIndex,
            fields.length)
            : null;
  }
}
