/*
 * Helpers for reading entries from zip archives. They choose a reader for a single or split
 * archive, position it at an entry and wrap it in a ZipFileHandle, and copy an entry's attributes
 * and modification time onto an extracted file.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.lingala.zip4j.exception.ZipException;

public class ZipArchives {

    /**
     * If the nio methods are absent, the fallback sets only the modification time and the external
     * attributes are not applied.
     */
    public static void applyFileTimes(ZipEntry2 zipEntry, File file) {
        try {
            Path path = file.toPath();
            FileAttributes.setAttributes(path, zipEntry.getExternalAttributes());
            FileAttributes.setLastModifiedTime(path, zipEntry.getLastModifiedTime());
        } catch (NoSuchMethodError e) {
            // Fallback for runtimes without java.nio.file support
            FileAttributes.setLastModifiedTimeWithoutNio(file, zipEntry.getLastModifiedTime());
        }
    }

    public static ChunkedInputStream openZipReader(ZipSourceParams zipSourceParams) throws IOException {
        // A name such as "data.zip.001" selects the split reader; any other name uses
        // SingleZipReader with the split flag and the disk number from the end record.
        if (zipSourceParams.getZipFile().getName().endsWith(".zip.001")) {
            return new SplitZipReader(zipSourceParams.getZipFile());
        }
        return new SingleZipReader(zipSourceParams.getZipFile(), zipSourceParams.isSplitArchive(), zipSourceParams.getEndRecord().getDiskNumber());
    }

    /**
     * Returns an open handle that the caller must close.
     */
    public static ZipFileHandle openZipFile(ZipSourceParams zipSourceParams, ZipEntry2 zipEntry, char[] password) throws IOException {
        ChunkedInputStream chunkedInputStream = null;
        try {
            chunkedInputStream = openZipReader(zipSourceParams);
            chunkedInputStream.open(zipEntry);
            ZipFileHandle zipFileHandle = new ZipFileHandle(chunkedInputStream, password);
            if (zipFileHandle.readLocalFileHeader(zipEntry, false) != null) {
                return zipFileHandle;
            }
            // zip4j's ZipException is an IOException, so the catch below closes the reader before
            // this error propagates.
            throw new ZipException("Could not locate local file header for corresponding file header");
        } catch (IOException e) {
            if (chunkedInputStream != null) {
                chunkedInputStream.close();
            }
            throw e;
        }
    }
}
