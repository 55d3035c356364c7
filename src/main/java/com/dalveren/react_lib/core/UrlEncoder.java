/*
 * Percent-encodes strings that start with "http", working byte by byte over their UTF-8 form, and
 * trims the result. Other input is only trimmed, and null becomes the empty string.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

public class UrlEncoder {

  public static String encodeUrl(String url) {
    if (url == null) url = "";
    if (url.startsWith("http")) {
      try {
        byte[] bytes = url.getBytes("UTF-8");
        StringBuilder sb = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; ++i) {
          // Java bytes are signed, so adding 256 maps negatives to 128..255; for example, UTF-8
          // byte 0xC3 reads as -61 and becomes 195.
          int b = bytes[i];
          if (b < 0) {
            b += 256;
          }
          if (b <= 32
              || b >= 127
              || b == 34
              || b == 37
              || b == 60
              || b == 62
              || b == 94
              || b == 96
              || b == 123
              || b == 124
              || b == 125
              || b == 91
              || b == 93
              || b == 92) {
            // A '%' means the input counts as already encoded, so the original string is returned
            // whole and untrimmed, discarding any partial output.
            if (b == 37) {
              Log.w("SSZLivePlayer", "传入URL已转码");
              return url;
            }
            // Two uppercase hex digits per byte: space 32 gives "%20", and 195 gives "%C3".
            sb.append(String.format("%%%02X", b));
          } else {
            sb.append((char) b);
          }
        }
        url = sb.toString();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return url.trim();
  }
}
