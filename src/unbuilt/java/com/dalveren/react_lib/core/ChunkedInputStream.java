package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adds an open step taking a ZipEntry2, which may throw IOException.
 */
public abstract class ChunkedInputStream extends InputStream {
    public abstract void open(ZipEntry2 zipEntry) throws IOException;
}
