package com.dalveren.react_lib.core;

import java.util.Date;

public interface FileEntry2 {
    String getName();

    /**
     * Returns the last modification time of this entry.
     */
    Date getLastModified();

    long getSize();

    /**
     * Indicates if this entry represents a directory entry.
     */
    boolean isDirectory();

    /**
     * The -1 sentinel lies outside the range of real sizes and marks an entry with no size.
     */
    long NO_SIZE = -1;
}
