package com.dalveren.react_lib.core;

import org.apache.commons.codec.DecoderException;

/**
 * Defines a generic interface to decode objects.
 */
public interface ObjectDecoder {

    /**
     * Input that cannot be decoded is reported by throwing DecoderException.
     */
    Object decode(Object source) throws DecoderException;
}
