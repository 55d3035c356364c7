/*
 * Adapts a LocalFileHeader to the FileEntry2 interface, with every getter reading straight from
 * the header's public fields. The name is converted to the platform path separator when header
 * flag 0x10 is set. The modification time is read either as epoch seconds or as a DOS date/time,
 * depending on isDeflated(). Equality delegates to the wrapped header, while the hash comes from
 * the converted name.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.util.Date;
import java.util.regex.Matcher;

public class ArchiveEntryWrapper implements FileEntry2 {

    /**
     * The wrapped header; every getter reads from it and equals compares it.
     */
    public final LocalFileHeader entry;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArchiveEntryWrapper that = (ArchiveEntryWrapper) o;

        return entry.equals(that.entry);
    }

    /**
     * Wraps a newly created, empty header.
     */
    public ArchiveEntryWrapper() {
        this.entry = new LocalFileHeader();
    }

    public ArchiveEntryWrapper(final LocalFileHeader entry) {
        this.entry = entry;
    }

    /**
     * Integer codes compared against getMethod(); this class reads only REDUCED_1 and DEFLATED.
     */
    public static class CompressionMethod2 {

        public static final int STORED = 0;
        public static final int SHRUNK = 1;
        public static final int REDUCED_1 = 2;
        public static final int REDUCED_2 = 3;
        public static final int REDUCED_3 = 4;
        public static final int REDUCED_4 = 5;
        public static final int IMPLODING = 6;
        public static final int TOKENIZING = 7;
        public static final int DEFLATED = 8;
        public static final int DEFLATED64 = 9;
        public static final int PKWARE_IMPLODING = 10;
        public static final int RESERVED_11 = 11;

    }

    @Override
    public String getName() {
        // flag 0x10: the name uses '/' as path separator
        if ((entry.arjFlags & 0x10) != 0) {
            // quoteReplacement is needed because a '\' separator would otherwise be read as an
            // escape in the replacement string; e.g. "a/b" becomes "a\b" where the separator is
            // '\'.
            return entry.name.replaceAll("/", Matcher.quoteReplacement(File.separator));
        }
        return entry.name;
    }

    public int getMethod() {
        return entry.hostOs;
    }

    @Override
    public long getSize() {
        return entry.originalSize;
    }

    @Override
    public Date getLastModified() {
        final long epoch;
        // When the entry counts as deflated, the stored value is taken as seconds since the epoch
        // and scaled to milliseconds.
        if (isDeflated()) {
            epoch = entry.dateTimeModified * 1000L;
        } else {
            // Otherwise only the low 32 bits are kept, as an unsigned value, and decoded as a DOS
            // date/time by commons-compress.
            long dt = 0xFFFFFFFFL & entry.dateTimeModified;
            epoch = org.apache.commons.compress.archivers.zip.ZipUtil.dosToJavaTime(dt);
        }
        return new Date(epoch);
    }

    @Override
    public boolean isDirectory() {
        return entry.fileType == 3;
    }

    /**
     * True when the method code is 2 or 8.
     */
    public boolean isDeflated() {
        return getMethod() == CompressionMethod2.REDUCED_1 ||
                getMethod() == CompressionMethod2.DEFLATED;
    }

    public int getCompressedSize() {
        return entry.method;
    }

    public int getDataOffset() {
        return entry.fileAccessMode;
    }

    /**
     * Returns the data offset for entries that count as deflated, and 0 for all others.
     */
    public int getCompressedDataOffset() {
        return isDeflated() ? getDataOffset() : 0;
    }

    @Override
    public int hashCode() {
        String name = getName();
        // A null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }
}
