/*
 * Describes one archive entry: its name, size, mode, times, checksum and offsets. The header type
 * given to the constructor fixes the header size and the alignment of the data. Header types 1 and
 * 2 allow the accessors guarded by assertNewFormat, types 4 and 8 allow those guarded by
 * assertOldFormat, and the other accessors work for all four. The padding methods compute how many
 * bytes bring the header and name, or the data, up to the alignment. Entries are compared and
 * hashed by name alone.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.cpio.CpioConstants;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Date;

public class ZipArchiveEntry2 implements CpioConstants, FileEntry2 {
    public String name;
    public long crc = 0;
    public long size = 0;
    public long compressedSize = 0;
    public long dataOffset = 0;
    public long changeTime = 0;
    /**
     * One field backs both getAccessTime (types 4 and 8) and getCreateTime (types 1 and 2), so its
     * meaning depends on the header type.
     */
    public long createTime = 0;
    public long mode = 0;
    public long lastModifiedTime = 0;
    /**
     * A value of 0 means no type was set, and getType then derives 1 or 2 from isDirectory.
     */
    public long explicitType = 0;
    public long extraOffset = 0;
    /**
     * Like createTime, this one field serves getDataLength for types 4 and 8 and
     * getDataLengthHeader for types 1 and 2.
     */
    public long dataLength = 0;
    public final short headerType;
    public final int localHeaderSize;
    public final int alignment;
    public long recordOffset = 0;

    /**
     * Defaults to header type 1, which has a 110-byte header and 4-byte alignment.
     */
    public ZipArchiveEntry2(String name) {
        this((short) 1, name);
    }

    // The header type decides the fixed header size and the alignment of the entry data.
    public ZipArchiveEntry2(short headerType) {
        // Any type other than 8, 1, 2 or 4 throws, so every entry has a known header size and
        // alignment. An alignment of 0 turns padding off.
        switch (headerType) {
            case 8:
                localHeaderSize = 26;
                alignment = 2;
                break;
            case 1:
                localHeaderSize = 110;
                alignment = 4;
                break;
            case 2:
                localHeaderSize = 110;
                alignment = 4;
                break;
            case 4:
                localHeaderSize = 76;
                alignment = 0;
                break;
            default:
                throw new IllegalArgumentException("Unknown header type");
        }
        this.headerType = headerType;
    }

    public ZipArchiveEntry2(short headerType, String name) {
        this(headerType);
        this.name = name;
    }

    public ZipArchiveEntry2(String name, long size) {
        this(name);
        setSize(size);
    }

    public ZipArchiveEntry2(short headerType, String name, long size) {
        this(headerType, name);
        setSize(size);
    }

    public ZipArchiveEntry2(File file, String name) {
        this((short) 1, file, name);
    }

    public ZipArchiveEntry2(short headerType, File file, String name) {
        // The size is the file length only for regular files; directories get 0. A path that is
        // neither, such as one that does not exist, throws after setSize has run.
        this(headerType, name, file.isFile() ? file.length() : 0);
        if (file.isDirectory()) {
            setMode(16384L);
        } else if (file.isFile()) {
            setMode(32768L);
        } else {
            throw new IllegalArgumentException(
                    "Cannot determine type of file " + file.getName());
        }
        // File times come in milliseconds and are stored in whole seconds, so sub-second precision
        // is lost; getLastModified multiplies back by 1000.
        setLastModifiedTime(file.lastModified() / 1000);
    }

    public long getCrc() {
        assertNewFormat();
        // Masking keeps the low 32 bits as an unsigned value; for example, -1 becomes 4294967295.
        return crc & 0xFFFFFFFFL;
    }

    public void setCrc(long crc) {
        assertNewFormat();
        this.crc = crc & 0xFFFFFFFFL;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    @Deprecated
    public int getPaddingWithoutName() {
        // Passing null makes the padding use the name's char count instead of an encoded byte
        // count.
        return getLocalHeaderPadding(null);
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(long dataOffset) {
        this.dataOffset = dataOffset;
    }

    public long getAccessTime() {
        assertOldFormat();
        return createTime;
    }

    public void setAccessTime(long accessTime) {
        assertOldFormat();
        this.createTime = accessTime;
    }

    public long getChangeTime() {
        assertNewFormat();
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        assertNewFormat();
        this.changeTime = changeTime;
    }

    public long getCreateTime() {
        assertNewFormat();
        return createTime;
    }

    public void setCreateTime(long createTime) {
        assertNewFormat();
        this.createTime = createTime;
    }

    public long getType() {
        // Example: a directory entry with no explicit type gives 2 and a file gives 1; any nonzero
        // explicitType overrides both.
        return explicitType == 0 ? (isDirectory() ? 2L : 1L) : explicitType;
    }

    public int getLocalHeaderSize() {
        return localHeaderSize;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getAlignmentPadding() {
        if (alignment == 0) {
            return 0;
        }
        int padding = 0;
        // Rounds the data size up to the next multiple of the alignment. With alignment 4, size 10
        // leaves remainder 2, so the padding is 2; size 12 gives 0.
        int p = (int) (size % alignment);
        if (p > 0) {
            padding = alignment - p;
        }
        return padding;
    }

    public int computePadding(long dataLength) {
        if (alignment == 0) {
            return 0;
        }
        int padding = 0;
        // The header size plus one plus the name length is rounded up to the alignment. Example
        // for type 1 (header 110, alignment 4): a 6-byte name gives 117, remainder 1, padding 3; a
        // 5-byte name gives 116 and padding 0.
        int length = localHeaderSize + 1;
        if (name != null) {
            length += (int) dataLength;
        }
        int p = length % alignment;
        if (p > 0) {
            padding = alignment - p;
        }
        return padding;

    }

    public int getLocalHeaderPadding(Charset charset) {
        if (name == null) {
            return 0;
        }
        // With a charset, the encoded byte length is used, which can exceed name.length() for
        // non-ASCII names; a null name means no padding.
        if (charset == null) {
            return computePadding(name.length());
        } else {
            return computePadding(name.getBytes(charset).length);
        }
    }

    public short getHeaderType() {
        return headerType;
    }

    public final void assertNewFormat() {
        // Bits 0 and 1 are set only by types 1 and 2, so types 4 and 8 throw here.
        if ((headerType & 3) == 0) {
            throw new UnsupportedOperationException();
        }
    }

    public final void assertOldFormat() {
        // Bits 2 and 3 are set only by types 4 and 8, so types 1 and 2 throw here.
        if ((headerType & 0xc) == 0) {
            throw new UnsupportedOperationException();
        }
    }

    public void setDataLengthFromHeader(long dataLength) {
        assertNewFormat();
        this.dataLength = dataLength;
    }

    public long getDataLength() {
        assertOldFormat();
        return this.dataLength;
    }

    public long getDataLengthHeader() {
        assertNewFormat();
        return this.dataLength;
    }

    public void setDataLength(long dataLength) {
        assertOldFormat();
        this.dataLength = dataLength;
    }

    public long getExtraOffset() {
        assertNewFormat();
        return this.extraOffset;
    }

    public void setExtraOffset(long extraOffset) {
        assertNewFormat();
        this.extraOffset = extraOffset;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public long getEffectiveMode() {
        // An unset mode reads as a regular file (32768), except for an entry named "TRAILER!!!",
        // which keeps 0.
        return mode == 0 && !"TRAILER!!!".equals(name) ? 32768L : mode;
    }

    public boolean isFifo() {
        return ByteUtils.extractFlagBits(mode) == 4096L;
    }

    public boolean isCharacterDevice() {
        return ByteUtils.extractFlagBits(mode) == 8192L;
    }

    public boolean isBlockDevice() {
        return ByteUtils.extractFlagBits(mode) == 24576L;
    }

    @Override
    public boolean isDirectory() {
        return ByteUtils.extractFlagBits(mode) == 16384L;
    }

    public boolean isRegularFile() {
        return ByteUtils.extractFlagBits(mode) == 32768L;
    }

    public boolean isSymbolicLink() {
        return ByteUtils.extractFlagBits(mode) == 40960L;
    }

    public boolean isSocket() {
        return ByteUtils.extractFlagBits(mode) == 49152L;
    }

    public boolean isPort() {
        return ByteUtils.extractFlagBits(mode) == 36864L;
    }

    public void setMode(long mode) {
        // Only the file-type bits (mask 0xf000) are checked, and the full value, permission bits
        // included, is stored. Example: 0x41ED masks to 0x4000 (16384) and is kept; a value whose
        // type bits are 0 throws.
        long type = 0xf000L & mode;
        switch ((int) type) {
            case 4096:
            case 8192:
            case 16384:
            case 24576:
            case 32768:
            case 36864:
            case 40960:
            case 49152:
                this.mode = mode;
                break;
            default:
                throw new IllegalArgumentException("Unknown mode. Full: " + Long.toHexString(mode) + " Masked: " + Long.toHexString(type));
        }
    }

    public long getRecordOffset() {
        return recordOffset;
    }

    public void setRecordOffset(long recordOffset) {
        this.recordOffset = recordOffset;
    }

    public void setExplicitType(long type) {
        this.explicitType = type;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        // Sizes must fit an unsigned 32-bit field, from 0 to 4294967295; anything else throws.
        if (size < 0 || size > 0xFFFFFFFFL) {
            throw new IllegalArgumentException("Invalid entry size <" + size + ">");
        }
        this.size = size;
    }

    @Override
    public Date getLastModified() {
        return new Date(getLastModifiedTime() * 1000L);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ZipArchiveEntry2 other = (ZipArchiveEntry2) obj;
        // Only the name counts, so entries with the same name but different sizes or modes are
        // equal, and two unnamed entries are equal too.
        if (name == null) {
            return other.name == null;
        } else {
            return name.equals(other.name);
        }
    }

    @Override
    public int hashCode() {
        int hash = 31;
        // Matches equals: the result is 31 plus the name's hash, or just 31 for a null name.
        return hash + (name == null ? 0 : name.hashCode());
    }


}
