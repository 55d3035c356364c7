/*
 * Wraps an in-memory byte stream; toInputStream reads back a copy of the bytes written so far, so
 * later writes do not reach it.
 */
package com.dalveren.react_lib.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteArrayOutputStreamWrapper extends OutputStreamWrapper {
    @Override
    public InputStream toInputStream() throws IOException {
        return new ByteArrayInputStream(((ByteArrayOutputStream) out).toByteArray());
    }

    public ByteArrayOutputStreamWrapper() {
        super(new ByteArrayOutputStream());
    }
}
