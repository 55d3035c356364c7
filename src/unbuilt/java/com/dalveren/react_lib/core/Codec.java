/*
 * Abstract conversion between strings and parsed content or bytes; streaming support defaults to
 * off.
 */
package com.dalveren.react_lib.core;

public abstract class Codec {

    public abstract ContentWrapper parseResult(String dataString);

    public abstract byte[] toBytes(String jsonedString);

    public boolean supportsStreaming() {
        return false;
    }

}
