/*
 * Commons Compress ZipArchiveInputStream whose entries are returned as JarArchiveEntry objects.
 * getNextEntry delegates to getNextWrappedEntry, which reads the next zip entry and wraps it. Both
 * return null at the end of the archive, so a loop over getNextEntry sees only jar entries.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.archivers.jar.JarArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class ZipStreamReader extends ZipArchiveInputStream {

    public ZipStreamReader(InputStream inputStream, String encoding) {
        super(inputStream, encoding);
    }

    public ZipStreamReader(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Delegates to ZipArchiveInputStream.matches, which checks whether the first signatureLength
     * bytes of buf carry a zip signature.
     */
    public static boolean isZipHeader(byte[] buf, int signatureLength) {
        return ZipArchiveInputStream.matches(buf, signatureLength);
    }

    public JarArchiveEntry getNextWrappedEntry() throws IOException {
        ZipArchiveEntry entry = getNextZipEntry();
        return entry == null ? null : new JarArchiveEntry(entry);
    }

    @Override
    public JarArchiveEntry getNextEntry() throws IOException {
        return this.getNextWrappedEntry();
    }
}
