/*
 * Holds the header fields of one archive entry as public mutable fields, with equality over every
 * field and a hash taken from the name alone. Callers set the fields directly, and nothing here
 * parses or checks them. The nested classes only group plain int constants.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;
import java.util.Objects;

/**
 * Local file header of an ARJ archive entry.
 */
public class LocalFileHeader {
    public int archiverVersionNumber;
    public int minVersionToExtract;
    public int hostOs;
    public int arjFlags;
    public int method;
    public int fileType;
    public int reserved;
    public int dateTimeModified;
    public long compressedSize;
    public long originalSize;
    public long originalCrc32;
    public int fileSpecPosition;
    public int fileAccessMode;
    public int firstChapter;
    public int lastChapter;
    public int extendedFilePosition;
    public int dateTimeAccessed;
    public int dateTimeCreated;
    public int originalSizeEvenForVolumes;
    public String name;
    public String comment;
    /**
     * Starts as null; equals treats two null values as equal, and a null never equals a non-null
     * array.
     */
    public byte[][] extendedHeaders = null;

    /**
     * Compares each primitive field by value, name and comment null-safely, and extendedHeaders
     * with Arrays.deepEquals. So two entries match only when every inner byte array has the same
     * contents, even if the arrays are separate objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LocalFileHeader that = (LocalFileHeader) o;
        return archiverVersionNumber == that.archiverVersionNumber
                && minVersionToExtract == that.minVersionToExtract
                && hostOs == that.hostOs
                && arjFlags == that.arjFlags
                && method == that.method
                && fileType == that.fileType
                && reserved == that.reserved
                && dateTimeModified == that.dateTimeModified
                && compressedSize == that.compressedSize
                && originalSize == that.originalSize
                && originalCrc32 == that.originalCrc32
                && fileSpecPosition == that.fileSpecPosition
                && fileAccessMode == that.fileAccessMode
                && firstChapter == that.firstChapter
                && lastChapter == that.lastChapter
                && extendedFilePosition == that.extendedFilePosition
                && dateTimeAccessed == that.dateTimeAccessed
                && dateTimeCreated == that.dateTimeCreated
                && originalSizeEvenForVolumes == that.originalSizeEvenForVolumes
                && Objects.equals(name, that.name)
                && Objects.equals(comment, that.comment)
                && Arrays.deepEquals(extendedHeaders, that.extendedHeaders);
    }

    /**
     * Hashes only the name, which stays consistent with equals because equal objects always have
     * equal names. Two entries named the same but with different sizes share a hash code yet are
     * not equal. A null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Arrays.toString on the two-level array prints each inner byte array through String.valueOf,
     * not as its element values.
     */
    @Override
    public String toString() {
        return "LocalFileHeader [archiverVersionNumber=" + archiverVersionNumber + ", minVersionToExtract=" + minVersionToExtract + ", hostOS=" + hostOs + ", arjFlags=" + arjFlags + ", method=" + method + ", fileType=" + fileType + ", reserved=" + reserved + ", dateTimeModified=" + dateTimeModified + ", compressedSize=" + compressedSize + ", originalSize=" + originalSize + ", originalCrc32=" + originalCrc32 + ", fileSpecPosition=" + fileSpecPosition + ", fileAccessMode=" + fileAccessMode + ", firstChapter=" + firstChapter + ", lastChapter=" + lastChapter + ", extendedFilePosition=" + extendedFilePosition + ", dateTimeAccessed=" + dateTimeAccessed + ", dateTimeCreated=" + dateTimeCreated + ", originalSizeEvenForVolumes=" + originalSizeEvenForVolumes + ", name=" + name + ", comment=" + comment + ", extendedHeaders=" + Arrays.toString(extendedHeaders) + "]";
    }

    /**
     * Each value is a single distinct bit, so several can be OR-ed into one int and tested one at
     * a time with AND.
     */
    public static class FileFlags {
        public static final int flagBit1 = 1;
        public static final int flagBit4 = 4;
        public static final int flagBit8 = 8;
        public static final int flagBit16 = 16;
        public static final int flagBit32 = 32;
    }

    public static class HostOs {
        public static final int hostOs0 = 0;
        public static final int hostOs1 = 1;
        public static final int hostOs2 = 2;
        public static final int hostOs3 = 3;
        public static final int hostOs4 = 4;
        public static final int hostOs5 = 5;
    }

    /**
     * Values 5 to 7 have no constant here.
     */
    public static class MethodType {
        public static final int method0 = 0;
        public static final int method1 = 1;
        public static final int method2 = 2;
        public static final int method3 = 3;
        public static final int method4 = 4;
        public static final int method8 = 8;
        public static final int method9 = 9;
    }
}
