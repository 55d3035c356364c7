/*
 * Extracts every entry listed in the parameters' file header, reading through a stream that
 * openInputStream stores in the fileStream field. doExtract needs that call to set the field
 * before the loop, and closes the stream in finally. The constructor's char[] password goes to the
 * reference manager, while the String password in ExtractParams goes to each extractEntry call.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipExtractor extends AbstractZipExtractor<ZipExtractor.ExtractParams> {

    public final char[] password;
    public ChunkedInputStream fileStream;

    public ZipExtractor(ZipSourceParams zipSourceParams, char[] password, ZipOptions zipOptions, ZipTask.Callbacks zipCallbacks) {
        super(zipSourceParams, zipOptions, zipCallbacks);
        this.password = password;
    }

    @Override
    public void doExtract(ExtractParams extractParams, ProgressMonitor progressMonitor) throws IOException {
        try (ZipFileReferenceManager fileReferenceManager = openInputStream(extractParams.source)) {
            for (ZipEntry2 zipEntry2 : getParams().getFileHeader().getEntries()) {
                // Entries under __MACOSX are not extracted, but their compressed size still goes
                // to the progress monitor before the loop continues.
                if (zipEntry2.getName().startsWith("__MACOSX")) {
                    progressMonitor.ՙ(zipEntry2.getCompressedSize());
                    continue;
                }
                fileStream.open(zipEntry2);
                // A new buffer, sized by the source, is made for each entry.
                byte[] buff = new byte[extractParams.source.getBufferSize()];
                extractEntry(fileReferenceManager, zipEntry2, ExtractParams.getPassword(extractParams), null, progressMonitor, buff);
                closeEntry();
            }
        } finally {
            // fileStream stays null if openZipReader throws on first use. The try-with-resources
            // closes the manager before this block runs.
            if (fileStream != null) {
                fileStream.close();
            }
        }
    }

    public final ZipEntry2 getFirstFileHeader(ZipSourceParams zipSourceParams) {
        // Returns null when the header or its entry list is missing or the list is empty;
        // otherwise returns the first entry.
        if (zipSourceParams.getFileHeader() == null || zipSourceParams.getFileHeader().getEntries() == null || zipSourceParams.getFileHeader().getEntries().size() == 0) {
            return null;
        }
        return zipSourceParams.getFileHeader().getEntries().get(0);
    }

    public final ZipFileReferenceManager openInputStream(ZipFileSource source) throws IOException {
        // Stores the stream in a field so that doExtract can reopen it for each entry and close it
        // at the end.
        fileStream = ZipArchives.openZipReader(getParams());
        ZipEntry2 fileHeader = getFirstFileHeader(getParams());
        if (fileHeader != null) {
            fileStream.open(fileHeader);
        }
        return new ZipFileReferenceManager(fileStream, password, source);
    }

    @Override
    public long getTotalWork(ExtractParams extractParams) {
        return SizeUtils.sumSizes(getParams().getFileHeader().getEntries());
    }

    public static class ExtractParams extends AbstractZipParameters {
        public final String password;

        public ExtractParams(String password, ZipFileSource source) {
            super(source);
            this.password = password;
        }

        public static String getPassword(ExtractParams extractParams) {
            return extractParams.password;
        }
    }
}
