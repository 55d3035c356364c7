/*
 * Reads the wrapped stream through a commons-codec BaseNCodecInputStream backed by a Base32 codec,
 * encoding when doEncode is true and decoding otherwise; the constructors differ only in the
 * Base32 settings.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;

import org.apache.commons.codec.CodecPolicy;
import org.apache.commons.codec.binary.Base32;
import org.apache.commons.codec.binary.BaseNCodecInputStream;

/**
 * doEncode is passed to BaseNCodecInputStream unchanged; the one-argument form fixes it to false.
 */
public class Base64DecodingInputStream extends BaseNCodecInputStream {
   public Base64DecodingInputStream(InputStream in) {
      this(in, false);
   }

   public Base64DecodingInputStream(InputStream in, boolean doEncode) {
      super(in, new Base32(false), doEncode);
   }

   public Base64DecodingInputStream(InputStream in, boolean doEncode, int lineLength, byte[] lineSeparator) {
      super(in, new Base32(lineLength, lineSeparator), doEncode);
   }

   public Base64DecodingInputStream(InputStream in, boolean doEncode, int lineLength, byte[] lineSeparator, CodecPolicy decodingPolicy) {
      // Uses the standard rather than the hex alphabet, byte 61 as padding, and the given policy
      // for trailing bits when decoding.
      super(in, new Base32(lineLength, lineSeparator, false, (byte)61, decodingPolicy), doEncode);
   }
}
