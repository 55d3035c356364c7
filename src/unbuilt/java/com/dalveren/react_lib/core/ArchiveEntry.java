/*
 * Mutable record of one archive entry: its name, size, stream/directory/anti/empty/encrypted
 * flags, CRC, offsets, attributes and ordered children. Three optional timestamps are stored as
 * Windows FILETIME ticks, each with its own presence flag. The Date setters update both the flag
 * and the ticks, while the long setters write only ticks. The Date getters throw while the flag is
 * clear. equals compares every field, including children in order. hashCode uses only the name,
 * which keeps it consistent with equals.
 */
package com.dalveren.react_lib.core;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.TimeZone;

public class ArchiveEntry implements ArchiveItem {
    public String name;
    public long size;
    public boolean hasStream;
    public boolean directory;
    public boolean anti;
    public boolean emptyStream;
    public boolean hasCreationTime;
    public boolean hasAccessTime;
    public boolean hasModifiedTime;
    public long creationTime;
    public long accessTime;
    public long modifiedTime;
    public long crc;
    public long dataOffset;
    public long startPosition;

    public int attributes;
    public boolean encrypted;

    public Iterable<? extends ChildEntry> children;
    /**
     * Converts a Date to ticks by measuring its millisecond distance from the epoch built below
     * and scaling it.
     */
    public static long toFileTime(Date date) {
        Calendar c = Calendar.getInstance();
        // The time zone is fixed to GMT+0 so the epoch is UTC; a local zone would shift every
        // result by its offset.
        c.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        c.set(1601, Calendar.JANUARY, 1, 0, 0, 0);
        // Calendar.getInstance starts from the current time, so the milliseconds must be cleared,
        // or the epoch drifts by up to 999 ms.
        c.set(Calendar.MILLISECOND, 0);

        // 100-nanosecond intervals since 1601-01-01 UTC
        long diff = date.getTime() - c.getTimeInMillis();
        // Each millisecond equals 10,000 ticks; for example, a diff of 1,500 ms gives 15,000,000.
        return diff * 1000 * 10;
    }

    public static Date fromFileTime(long filetime) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        c.set(1601, Calendar.JANUARY, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);

        long timeInMillis = c.getTimeInMillis();
        // Integer division drops sub-millisecond ticks, so 15,000,009 ticks becomes 1,500 ms; a
        // round trip starting from a Date is exact, but one starting from ticks is not.
        long diff =  (filetime / 10000);

        return new Date(timeInMillis + diff);
    }
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ArchiveEntry other = (ArchiveEntry) o;
        // Every stored field takes part, and children are compared element by element through
        // entriesEqual.
        return !(!Objects.equals(this.name, other.name)
                || this.hasStream != other.hasStream
                || this.directory != other.directory
                || this.emptyStream != other.emptyStream
                || this.hasCreationTime != other.hasCreationTime
                || this.hasModifiedTime != other.hasModifiedTime
                || this.hasAccessTime != other.hasAccessTime
                || this.creationTime != other.creationTime
                || this.modifiedTime != other.modifiedTime
                || this.accessTime != other.accessTime
                || this.encrypted != other.encrypted
                || this.attributes != other.attributes
                || this.anti != other.anti
                || this.startPosition != other.startPosition
                || this.crc != other.crc
                || this.size != other.size
                || this.dataOffset != other.dataOffset
                || !entriesEqual(this.children, other.children));
    }
    @Override
    public int hashCode() {
        // Entries that differ only outside the name share a hash bucket; a null name hashes to 0.
        final String n = this.getName();
        return n == null ? 0 : n.hashCode();
    }
    /**
     * The comparison depends on order: two nulls are equal, and exactly one null is not.
     */
    public final boolean entriesEqual(final Iterable<? extends ChildEntry> i1,
                                 final Iterable<? extends ChildEntry> i2) {
        if (i1 == null) {
            return i2 == null;
        }

        if (i2 == null) {
            return false;
        }

        Iterator<? extends ChildEntry> it1 = i1.iterator();
        Iterator<? extends ChildEntry> it2 = i2.iterator();

        while (it1.hasNext()) {
            if (!it2.hasNext()) {
                return false;
            }

            if (!it1.next().equals(it2.next())) {
                return false;
            }
        }

        // Both sequences must end together; for example, [a, b] against [a] fails inside the loop,
        // and [a] against [a, b] fails here.
        return !it2.hasNext();
    }
    
    @Override
    public Date getLastModified() {
        // When the flag is clear, this throws instead of returning null, so check hasModifiedTime
        // first.
        if (!hasModifiedTime) {
            throw new UnsupportedOperationException("The entry doesn't have this timestamp");
        }
        return fromFileTime(modifiedTime);
    }
    public Date getAccessTime() {
        if (!hasAccessTime) {
            throw new UnsupportedOperationException("The entry doesn't have this timestamp");
        }
        return fromFileTime(accessTime);
    }

    public void setModifiedTime(Date time) {
        // A null time clears the flag but leaves the old tick value in the field.
        this.hasModifiedTime = (time != null);
        if (hasModifiedTime) {
            this.modifiedTime = toFileTime(time);
        }
    }
    public Date getCreationTime() {
        if (!hasCreationTime) {
            throw new UnsupportedOperationException("The entry doesn't have this timestamp");
        }
        return fromFileTime(creationTime);
    }
    public void setChildren(Iterable<? extends ChildEntry> children) {
        if (children != null) {
            // The children are copied into an unmodifiable list, so later changes to the caller's
            // iterable are not seen; the source is iterated only once.
            final LinkedList<ChildEntry> list = new LinkedList<ChildEntry>();
            for (ChildEntry child : children) {
                list.addLast(child);
            }
            this.children = Collections.unmodifiableList(list);
            return;
        }
        this.children = null;
    }

    public void setCreationTime(Date time) {
        this.hasCreationTime = (time != null);
        if (hasCreationTime) {
            this.creationTime = toFileTime(time);
        }
    }
    public void setAccessTime(Date time) {
        this.hasAccessTime = (time != null);
        if (hasAccessTime) {
            this.accessTime = toFileTime(time);
        }
    }
    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public boolean isDirectory() {
        return directory;
    }

    public void setHasCreationTime(boolean hasCreationTime) {
        this.hasCreationTime = hasCreationTime;
    }

    public void setHasModifiedTime(boolean hasModifiedTime) {
        this.hasModifiedTime = hasModifiedTime;
    }

    public void setEmptyStream(boolean emptyStream) {
        this.emptyStream = emptyStream;
    }

    public long getDataOffset() {
        return dataOffset;
    }

    public Iterable<? extends ChildEntry> getChildren() {
        return children;
    }

    @Deprecated
    public int getStartPositionInt() {
        // The cast keeps only the low 32 bits; for example, 2^32 + 5 becomes 5.
        return (int) startPosition;
    }

    public boolean hasAccessTime() {
        return hasAccessTime;
    }

    public boolean isAnti() {
        return anti;
    }

    public void setHasStream(boolean hasStream) {
        this.hasStream = hasStream;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean hasCreationTime() {
        return hasCreationTime;
    }

    public boolean hasModifiedTime() {
        return hasModifiedTime;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public int getAttributes() {
        return attributes;
    }

    @Deprecated
    public int getCrcInt() {
        // This keeps only the low 32 bits of the CRC.
        return (int) crc;
    }

    public boolean hasStream() {
        return hasStream;
    }

    /**
     * Only the ticks are written, and hasModifiedTime is not changed; getLastModified still throws
     * until that flag is set.
     */
    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getStartPosition() {
        return startPosition;
    }

    @Deprecated
    public void setCrcInt(int crc) {
        // The int is sign-extended, so -1 is stored as -1L, not 4,294,967,295.
        this.crc = crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }
    public boolean isEmptyStream() {
        return emptyStream;
    }

    public void setDataOffset(long dataOffset) {
        this.dataOffset = dataOffset;
    }

    public void setName(String name) {
        this.name = name;
    }
    public long getCrc() {
        return crc;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAttributes(int attributes) {
        this.attributes = attributes;
    }

    @Deprecated
    public void setStartPositionInt(int startPositionInt) {
        // The int is sign-extended into the long position, so negative inputs stay negative.
        this.startPosition = startPositionInt;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }
    /**
     * Only the ticks are written; hasCreationTime is not changed.
     */
    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }
    /**
     * Only the ticks are written; hasAccessTime is not changed.
     */
    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }
    public void setDirectory(boolean directory) {
        this.directory = directory;
    }
    public void setHasAccessTime(boolean hasAccessTime) {
        this.hasAccessTime = hasAccessTime;
    }
    public void setAnti(boolean anti) {
        this.anti = anti;
    }
}
