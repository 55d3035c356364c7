package com.dalveren.react_lib.core;

import java.io.File;

/**
 * A log file with the last-modified time it had when the log folder was measured.
 */
public class FileEntry {
    public final File file;
    public final long lastModified;

    public FileEntry(File file, long lastModified) {
        this.file = file;
        this.lastModified = lastModified;
    }

    public File getFile() {
        return file;
    }

    public long getLastModified() {
        return lastModified;
    }
}
