/*
 * Decodes a byte array into another, throwing DecoderException when decoding fails.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.codec.DecoderException;

public interface ByteDecoder extends ObjectDecoder {
  byte[] decode(byte[] value) throws DecoderException;
}
