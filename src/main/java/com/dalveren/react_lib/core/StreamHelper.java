package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams for the bundle loaders (UIManagerHolder.getStreamHelper).
 */
public interface StreamHelper {

    /**
     * All bytes of the stream, which is closed afterwards.
     */
    byte[] readBytes(InputStream inputStream) throws IOException;
}
