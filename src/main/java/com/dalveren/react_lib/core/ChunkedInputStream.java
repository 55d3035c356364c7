package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.model.FileHeader;

/**
 * Adds an open step taking a FileHeader, which may throw IOException.
 */
public abstract class ChunkedInputStream extends InputStream {
    public abstract void open(FileHeader zipEntry) throws IOException;
}
