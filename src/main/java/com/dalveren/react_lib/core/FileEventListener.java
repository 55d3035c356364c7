package com.dalveren.react_lib.core;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Journal of a cache directory: keeps the files in least-recently-used order and, once their total
 * size passes limitSize, asks shouldEvict to delete the oldest until it fits.
 */
public abstract class FileEventListener {
    public final String dirName;
    public final long limitSize;
    public final LinkedHashMap<String, Long> files = new LinkedHashMap<>(16, 0.75f, true);
    public long totalSize;

    public FileEventListener(String dirName, long limitSize) {
        this.dirName = dirName;
        this.limitSize = limitSize;
    }

    public abstract boolean shouldEvict(File file);

    public synchronized void onRead(File file) {
        files.get(file.getAbsolutePath());
    }

    public synchronized void onWrite(File file) {
        onRemove(file);
        long size = file.length();
        files.put(file.getAbsolutePath(), size);
        totalSize += size;
        trim(file.getAbsolutePath());
    }

    public synchronized void onRemove(File file) {
        Long size = files.remove(file.getAbsolutePath());
        if (size != null) {
            totalSize -= size;
        }
    }

    public synchronized void onClear() {
        files.clear();
        totalSize = 0;
    }

    public final void trim(String keep) {
        java.util.Iterator<Map.Entry<String, Long>> it = files.entrySet().iterator();
        while (totalSize > limitSize && it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            if (e.getKey().equals(keep)) {
                continue;
            }
            if (shouldEvict(new File(e.getKey()))) {
                totalSize -= e.getValue();
                it.remove();
            }
        }
    }
}
