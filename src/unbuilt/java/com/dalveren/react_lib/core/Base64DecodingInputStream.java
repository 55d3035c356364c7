package com.dalveren.react_lib.core;

import java.io.InputStream;

import org.apache.commons.codec.CodecPolicy;

/**
 * doEncode is passed to BaseInputStream unchanged; the one-argument form fixes it to false.
 */
public class Base64DecodingInputStream extends BaseInputStream {
   public Base64DecodingInputStream(InputStream in) {
      this(in, false);
   }

   public Base64DecodingInputStream(InputStream in, boolean doEncode) {
      super(in, new Base64Codec(false), doEncode);
   }

   public Base64DecodingInputStream(InputStream in, boolean doEncode, int lineLength, byte[] lineSeparator) {
      super(in, new Base64Codec(lineLength, lineSeparator), doEncode);
   }

   public Base64DecodingInputStream(InputStream in, boolean doEncode, int lineLength, byte[] lineSeparator, CodecPolicy decodingPolicy) {
      // Only this form passes a CodecPolicy through to the codec; (byte)61 is the ASCII '='
      // character.
      super(in, new Base64Codec(lineLength, lineSeparator, false, (byte)61, decodingPolicy), doEncode);
   }
}
