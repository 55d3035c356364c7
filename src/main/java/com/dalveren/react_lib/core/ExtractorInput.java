/*
 * Single-method byte source that reads into buffer starting at offset, up to length bytes, returns
 * an int and may throw IOException.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public interface ExtractorInput {
   int read(byte[] buffer, int offset, int length) throws IOException;
}
