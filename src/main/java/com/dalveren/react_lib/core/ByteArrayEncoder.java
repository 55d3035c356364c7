package com.dalveren.react_lib.core;
import org.apache.commons.codec.Encoder;

import org.apache.commons.codec.EncoderException;

/**
 * Byte-array counterpart of BaseEncoder; errors surface as the checked EncoderException.
 */
public interface ByteArrayEncoder extends Encoder {

    /**
     * Encode to a byte[].
     *
     * @param bytes byte[] to encode to byte[]
     * @return A byte[] after encoding.
     * @throws EncoderException throws if there's an error.
     */
    byte[] encode(byte[] bytes) throws EncoderException;

}
