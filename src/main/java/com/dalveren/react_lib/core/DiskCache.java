package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * One DigestWritable key is used to write, look up and remove the same entry.
 */
public interface DiskCache {

  interface Factory {
    /** 250 MB of cache. */
    int DEFAULT_SIZE_BYTES = 250 * 1024 * 1024;

    /**
     * Directory name used when none is given.
     */
    String DEFAULT_DIR_NAME = "image_manager_disk_cache";

    /**
     * Callers must handle a null result when no cache is built.
     */
    @Nullable
    DiskCache build();
  }

  interface Writer {
    /**
     * Writes data to a file.
     *
     * @param file A file that can be written to.
     */
    boolean write(@NonNull File file);
  }

  /**
   * Writes the data provided by {@code filler} into the {@link DiskCache}.
   */
  void write(DigestWritable digestWritable, Writer filler);

  /**
   * Returns the file for the given key, or null if there is none.
   *
   * @param digestWritable Key to search for
   */
  @Nullable
  File getFile(DigestWritable digestWritable);

  /** Clear the cache. */
  void clear();

  /**
   * Remove the item at key.
   *
   * @param digestWritable Key to delete
   */
  void remove(DigestWritable digestWritable);
}
