/*
 * In-memory content resource that serves a byte array, or a leading part of it, as a read-only
 * stream with a content type. It has no name and refuses output streams.
 */
package com.dalveren.react_lib.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArrayContent implements ContentResource {
    public final int length;
    public final String contentType;
    public final byte[] data;

    public ByteArrayContent(byte[] data, String contentType) {
        this(data, data.length, contentType);
    }

    /**
     * length may be smaller than data.length, so that only a prefix is exposed. The array is kept
     * by reference, so later changes to it show up in new streams.
     */
    public ByteArrayContent(byte[] data, int length, String contentType) {
        this.data = data;
        this.length = length;
        this.contentType = contentType;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getContentType() {
        // A null type is replaced only on read; the field itself stays null.
        return this.contentType == null ? "application/octet-stream" : this.contentType;
    }

    @Override
    public InputStream getInputStream() {
        // If length exceeds data.length, the stream stops at the end of the array.
        return new ByteArrayInputStream(this.data, 0, this.length);
    }

    @Override
    public OutputStream getOutputStream() {
        throw new UnsupportedOperationException();
    }
}
