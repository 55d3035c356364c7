/*
 * Zip output stream that puts a JarMarker extra field first on the first entry it writes, and
 * otherwise behaves like ZipArchiveOutputStream.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class ZipStreamWriter extends ZipArchiveOutputStream {
    /**
     * Per-instance flag; setting it back to false makes the next entry get the marker again.
     */
    public boolean headerWritten = false;

    public ZipStreamWriter(OutputStream outputStream) {
        super(outputStream);
    }

    public ZipStreamWriter(OutputStream outputStream, String encoding) {
        super(outputStream);
        // Sets the encoding used for entry names and comments written after construction.
        setEncoding(encoding);
    }

    @Override
    public void putArchiveEntry(ZipArchiveEntry entry) throws IOException {
        // Only the first entry gets the header bytes, and later entries pass through unchanged.
        if (!headerWritten) {
            entry.addAsFirstExtraField(JarMarker.getInstance());
            headerWritten = true;
        }
        super.putArchiveEntry(entry);
    }
}
