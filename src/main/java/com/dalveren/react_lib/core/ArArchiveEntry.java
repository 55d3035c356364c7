/*
 * Describes one member of an ar-format archive as an immutable value holding name, size, owner and
 * group ids, permission mode and modification time in seconds, and exposes it through the
 * FileEntry2 view. The shorter constructors fill in owner and group 0, DEFAULT_MODE and a
 * timestamp. Equality and hashing look only at the name.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.util.Date;

public class ArArchiveEntry implements FileEntry2 {
    /**
     * 33188 is octal 0100644, the usual Unix encoding of a regular file with permissions 644.
     */
    public static final int DEFAULT_MODE = 33188;
    /**
     * Global header that opens an ar archive, newline included.
     */
    public static final String MAGIC = "!<arch>\n";
    /**
     * Two-character marker that ends each member header in the ar format.
     */
    public static final String TRAILER = "`\n";
    public final int groupId;
    /**
     * Stored in whole seconds, not milliseconds.
     */
    public final long lastModified;
    public final long length;
    public final String name;
    public final int userId;
    public final int mode;

    @Override // com.dalveren.react_lib.core.FileEntry2
    public String getName() { return this.name; }

    public int getUserId() { return this.userId; }

    public int getGroupId() { return this.groupId; }

    public int getMode() { return this.mode; }

    public long getLength() { return this.length; }

    public long getLastModifiedSeconds() { return this.lastModified; }

    public ArArchiveEntry(String name2, long length2) {
        this(name2, length2, 0, 0, DEFAULT_MODE, System.currentTimeMillis() / 1000);
    }

    public ArArchiveEntry(File inputFile, String fileName) {
        // Directories and missing paths get length 0. File.lastModified gives milliseconds (0 when
        // the file is missing), so 1700000000123 becomes 1700000000.
        this(fileName, inputFile.isFile() ? inputFile.length() : 0, 0, 0, DEFAULT_MODE, inputFile.lastModified() / 1000);
    }

    public ArArchiveEntry(String name2, long length2, int userId2, int groupId2, int permissions, long lastModifiedDate) {
        this.name = name2;
        this.length = length2;
        this.userId = userId2;
        this.groupId = groupId2;
        this.mode = permissions;
        this.lastModified = lastModifiedDate;
    }

    @Override // com.dalveren.react_lib.core.FileEntry2
    public long getSize() {
        return getLength();
    }

    @Override // com.dalveren.react_lib.core.FileEntry2
    public boolean isDirectory() { return false; }

    @Override // com.dalveren.react_lib.core.FileEntry2
    public Date getLastModified() { return new Date(getLastModifiedSeconds() * 1000); }

    @Override
    public int hashCode() { return (31 * 1) + (this.name == null ? 0 : this.name.hashCode()); }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ArArchiveEntry other = (ArArchiveEntry) obj;
        // Two entries whose names are both null count as equal, whatever their other fields.
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
            return true;
        } else if (this.name.equals(other.name)) {
            return true;
        } else {
            return false;
        }
    }
}
