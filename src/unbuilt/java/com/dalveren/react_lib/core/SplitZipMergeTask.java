/*
 * Merges a split ZIP archive into one file. Each part is copied in order into the output, and the
 * local-header offsets of its entries are shifted to their new positions. A new central directory
 * with single-disk end records is then written after the data. The zipModel's headers are changed
 * in place during the copy, so each part must be processed once, in order, before writeZipContent
 * runs.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.RandomAccessFileMode;
import net.lingala.zip4j.progress.ProgressMonitor;

public class SplitZipMergeTask extends ProgressTask<SplitZipMergeTask.MergeParams> {
    public final ZipSourceParams zipModel;
    /**
     * Used only to read the signature at the start of the first part.
     */
    public final ZipHeaderReader headerReader = new ZipHeaderReader();

    public SplitZipMergeTask(ZipSourceParams zipModel, ProgressTask.Parameters asyncTaskParameters) {
        super(asyncTaskParameters);
        this.zipModel = zipModel;
    }

    @Override
    public long calculateTotalWork(SplitZipMergeTask.MergeParams taskParameters) {
        // A non-split archive has no work; otherwise the lengths of parts 0 through the end
        // record's disk number are summed, though executeTask copies the last part only up to its
        // central directory.
        if (!this.zipModel.isSplitArchive()) {
            return 0L;
        } else {
            long totalWork = 0L;

            for (int i = 0; i <= this.zipModel.getEndRecord().getDiskNumber(); ++i) {
                File partFile = this.getSplitPartFile(this.zipModel, i);
                totalWork += partFile.length();
            }

            return totalWork;
        }
    }

    @Override
    public void executeTask(SplitZipMergeTask.MergeParams taskParameters, ProgressMonitor progressMonitor) throws IOException {
        if (!this.zipModel.isSplitArchive()) {
            ZipException zipException = new ZipException("archive not a split zip file");
            progressMonitor.ˋ(zipException);
            throw zipException;
        } else {
            try {
                // Closed in the finally below; when the body failed, a close error is added as
                // suppressed so the original exception still propagates.
                OutputStream outputStream = new FileOutputStream(MergeParams.getFile(taskParameters));
                Throwable streamException = null;

                try {
                    // Bytes already merged: the shift for later parts' header offsets and, after
                    // the loop, the new central directory offset.
                    long totalBytesWritten = 0L;
                    int readHeaderBytes = 0;
                    // Holds the end record's disk number, the index of the last part; 0 means a
                    // single part, which the else branch rejects.
                    int currentSplitFileSize = this.zipModel.getEndRecord().getDiskNumber();
                    if (currentSplitFileSize > 0) {
                        for (int i = 0; i <= currentSplitFileSize; ++i) {
                            RandomAccessFile randomAccessFile = openSplitPart(zipModel, i);

                            Throwable partException = null;
                            try {
                                long currentSplitFileLength = randomAccessFile.length();
                                long bytesToSkip = 0L;
                                if (i == 0) {
                                    // A leading 4-byte split signature is skipped in the copy and
                                    // subtracted from offsets of entries on part 0; without it,
                                    // the file pointer is rewound past the signature read.
                                    if (headerReader.readSignature(randomAccessFile) == HeaderSignature.SPLIT_ZIP.getValue()) {
                                        bytesToSkip = 4L;
                                        readHeaderBytes = 4;
                                    } else {
                                        randomAccessFile.seek(0L);
                                    }
                                }

                                // On the last part only bytes before the old central directory are
                                // copied, because writeZipContent writes a new one.
                                if (i == currentSplitFileSize) {
                                    currentSplitFileLength = this.zipModel.getEndRecord().getCentralDirectoryOffset();
                                }

                                FileUtils5.copyFile(randomAccessFile, outputStream, bytesToSkip, currentSplitFileLength, progressMonitor, taskParameters.config.getBufferSize());
                                // Example: part 0 is 100 bytes with the signature and the last
                                // part's central directory starts at 50; part 0 copies 96 bytes
                                // and an entry at 4 moves to 0; part 1 entries shift by 96, and
                                // the new directory starts at 146.
                                updateHeaders(this.zipModel.getCentralDirectory().getFileHeaders(), i == 0 ? 0L : totalBytesWritten, i, i == 0 ? readHeaderBytes : 0);
                                totalBytesWritten += currentSplitFileLength - bytesToSkip;
                                this.checkCancelled();
                            } catch (Throwable t) {
                                partException = t;
                                throw t;
                            } finally {
                                // Same close pattern as the output stream: a close failure after
                                // an error is suppressed onto that error.
                                if (randomAccessFile != null) {
                                    if (partException != null) {
                                        try {
                                            randomAccessFile.close();
                                        } catch (Throwable suppressed) {
                                            partException.addSuppressed(suppressed);
                                        }
                                    } else {
                                        randomAccessFile.close();
                                    }
                                }

                            }
                        }

                        // Runs only after every part is copied, placing the central directory at
                        // the total byte count.
                        this.writeZipContent(this.zipModel, totalBytesWritten, outputStream, taskParameters.config.getCharset());
                        progressMonitor.ˊ();
                    } else {
                        throw new ZipException("zip archive not a split zip file");
                    }
                } catch (Throwable t) {
                    streamException = t;
                    throw t;
                } finally {
                    if (outputStream != null) {
                        if (streamException != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable suppressed) {
                                streamException.addSuppressed(suppressed);
                            }
                        } else {
                            outputStream.close();
                        }
                    }

                }

            } catch (CloneNotSupportedException e) {
                // CloneNotSupportedException from writeZipContent is rethrown wrapped in a
                // ZipException.
                throw new ZipException(e);
            }
        }
    }

    public final RandomAccessFile openSplitPart(ZipSourceParams sourceParams, int partIndex) throws FileNotFoundException {
        File partFile = this.getSplitPartFile(sourceParams, partIndex);
        return new RandomAccessFile(partFile, RandomAccessFileMode.READ.getValue());
    }

    /**
     * The last index maps to the archive file; others drop its last extension and add .z with a
     * 1-based number padded to two digits, so for a.zip index 0 gives a.z01, 8 gives a.z09 and 9
     * gives a.z10. The path needs a dot, or substring(0, -1) throws.
     */
    public final File getSplitPartFile(ZipSourceParams sourceParams, int partIndex) {
        if (partIndex == sourceParams.getEndRecord().getDiskNumber()) {
            return sourceParams.getZipFile();
        } else {
            String extension = partIndex >= 9 ? ".z" : ".z0";
            String zipFilePath = sourceParams.getZipFile().getPath();
            int endIndex = zipFilePath.lastIndexOf(".");
            zipFilePath = sourceParams.getZipFile().getPath().substring(0, endIndex);
            return new File(zipFilePath + extension + (partIndex + 1));
        }
    }

    /**
     * Entries starting on diskNumber get their local header offset moved by totalBytesWritten
     * minus readBuffSize and are put on disk 0; other entries are skipped, and the nested loops
     * make one pass.
     */
    public final void updateHeaders(List<ZipEntry2> headers, long totalBytesWritten, int diskNumber, int readBuffSize) {
        Iterator headerIterator = headers.iterator();

        while (true) {
            while (true) {
                ZipEntry2 header;
                do {
                    if (!headerIterator.hasNext()) {
                        return;
                    }

                    header = (ZipEntry2) headerIterator.next();
                } while (header.getDiskNumberStart() != diskNumber);

                header.setLocalHeaderOffset(header.getLocalHeaderOffset() + totalBytesWritten - (long) readBuffSize);
                header.setDiskNumberStart(0);
            }
        }
    }

    /**
     * Sets the new central directory offset on the object returned by clone, prepares its end
     * records for one file, and passes it to ZipHeaderWriter with the output stream and charset.
     */
    public final void writeZipContent(ZipSourceParams zipModel, long offset, OutputStream outputStream, Charset charset) throws IOException, CloneNotSupportedException {
        ZipSourceParams clonedZipSourceParams = (ZipSourceParams) zipModel.clone();
        clonedZipSourceParams.getEndRecord().setCentralDirectoryOffset(offset);
        this.prepareArchive(clonedZipSourceParams, offset);
        (new ZipHeaderWriter()).writeHeaders(clonedZipSourceParams, outputStream, charset);
    }

    /**
     * Clears the split flag and rewrites the end record; the zip64 records are adjusted only for
     * zip64 archives.
     */
    public final void prepareArchive(ZipSourceParams sourceParams, long offset) {
        sourceParams.setSplitArchive(false);
        this.resetEndRecord(sourceParams);
        if (sourceParams.isZip64Format()) {
            this.updateZip64EndRecord(sourceParams, offset);
            this.updateZip64Locator(sourceParams, offset);
        }

    }

    /**
     * Every entry now sits on disk 0, so both entry counts equal the number of central-directory
     * headers.
     */
    public final void resetEndRecord(ZipSourceParams sourceParams) {
        int totalNumberOfEntries = sourceParams.getCentralDirectory().getFileHeaders().size();
        EndOfCentralDirRecord endRecord = sourceParams.getEndRecord();
        endRecord.setDiskNumber(0);
        endRecord.setCentralDirectoryStartDisk(0);
        endRecord.setEntryCountOnDisk(totalNumberOfEntries);
        endRecord.setTotalEntryCount(totalNumberOfEntries);
    }

    /**
     * Skipped without a zip64 end record; otherwise the sample count becomes 0, offset is added to
     * positionUs and the track index becomes 1.
     */
    public final void updateZip64EndRecord(ZipSourceParams sourceParams, long offset) {
        if (sourceParams.getZip64EndRecord() != null) {
            TrackPosition zip64EndRecord = sourceParams.getZip64EndRecord();
            zip64EndRecord.setSampleCount(0);
            zip64EndRecord.setPositionUs(zip64EndRecord.getPositionUs() + offset);
            zip64EndRecord.setTrackIndex(1);
        }
    }

    /**
     * Skipped without a locator; otherwise copies the total entry count set by resetEndRecord, so
     * that must run first, and adds offset to the central directory offset.
     */
    public final void updateZip64Locator(ZipSourceParams sourceParams, long offset) {
        if (sourceParams.getZip64Locator() != null) {
            Zip64Locator zip64Locator = sourceParams.getZip64Locator();
            zip64Locator.setDiskNumber(0);
            zip64Locator.setCentralDirectoryStartDisk(0);
            zip64Locator.setEntryCount(sourceParams.getEndRecord().getTotalEntryCount());
            zip64Locator.setCentralDirectoryOffset(zip64Locator.getCentralDirectoryOffset() + offset);
        }
    }

    @Override
    public ProgressMonitor.Task getTask() {
        return ProgressMonitor.Task.MERGE_ZIP_FILES;
    }

    /**
     * Merge parameters: the output file plus the shared config whose buffer size and charset
     * executeTask reads.
     */
    public static class MergeParams extends AbstractZipParameters {
        public File file;

        public MergeParams(File file, ZipTaskConfig intractParameterObject) {
            super(intractParameterObject);
            this.file = file;
        }

        public static File getFile(SplitZipMergeTask.MergeParams params) {
            return params.file;
        }
    }
}
