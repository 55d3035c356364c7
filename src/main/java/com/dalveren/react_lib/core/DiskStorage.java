/*
 * Stores each cache entry as a file under BaseStorage's cache directory. put serializes an object
 * with ObjectSerializer and hands the bytes to writeBytes, and get reads them back through
 * readBytes and deserializes them. put, get, remove and writeBytes pass keys through resolveKey
 * before getFile, while writeStreamToFile and writeBytesToFile use the key as given. An optional
 * journal is told of reads, writes, removals and clears.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class DiskStorage extends BaseStorage {

  public FileEventListener journal;
  public KeyLocker keyLocker = new KeyLocker();

  public DiskStorage(Context context, String cacheDir) {
    super(context, cacheDir);
  }

  /**
   * The directory is created before the null checks, so a call with a null key or object still
   * leaves it in place but stores nothing.
   */
  @Override
  public void put(String cacheKey, Serializable object) {
    File dir = getCacheDir();

    if (!dir.exists()) {
      dir.mkdirs();
    }

    if (null == cacheKey || null == object) {
      return;
    }

    writeBytes(cacheKey, ObjectSerializer.serialize(object));
  }

  /**
   * Returns null when the file is missing or a read fails, since bytes is only set once the whole
   * file has been copied.
   */
  public byte[] readBytes(String cacheKey) {
    cacheKey = resolveKey(cacheKey);
    File file = getFile(cacheKey);

    if (file.exists()) {
      byte[] bytes = null;
      FileInputStream fis = null;

      try {
        if (journal != null) {
          journal.onRead(file);
        }

        fis = new FileInputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Copies in 4 KB chunks. A 10,000-byte file takes reads of 4096, 4096 and 1808 bytes
        // before read returns -1.
        byte[] buffer = new byte[4096];
        int len;
        while ((len = fis.read(buffer)) != -1) {
          baos.write(buffer, 0, len);
        }
        bytes = baos.toByteArray();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      return bytes;
    }

    return null;
  }

  public boolean writeStreamToFile(String biz, String cacheKey, InputStream inputStream) {
    File dir = getCacheDir();

    if (!dir.exists()) {
      dir.mkdirs();
    }

    if (null == inputStream) {
      return false;
    }

    File file = getFile(cacheKey);
    BufferedOutputStream stream = null;

    try {
      if (!file.exists()) {
        file.createNewFile();
      }
      stream = new BufferedOutputStream(new FileOutputStream(file));
      byte[] buffer = new byte[1024];
      int readBytes = -1;

      while ((readBytes = inputStream.read(buffer)) != -1) {
        stream.write(buffer, 0, readBytes);
      }

      stream.flush();

      if (journal != null) {
        // the journal is told about the biz path, not the written file
        File path = new File(getCacheDir().getAbsolutePath() + biz);
        if (path.exists()) {
          journal.onWrite(path);
        }
      }
      return true;
    } catch (IOException e) {
      // Removes the partly written file so a failed copy leaves no truncated entry.
      deleteRecursively(file);
      return false;
    } finally {
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeQuietly(stream);
    }
  }

  public boolean writeBytesToFile(String biz, String cacheKey, byte[] bytes) {
    File dir = getCacheDir();

    if (!dir.exists()) {
      dir.mkdirs();
    }

    if (null == bytes) {
      return false;
    }

    File file = getFile(cacheKey);
    BufferedOutputStream stream = null;

    try {
      if (!file.exists()) {
        file.createNewFile();
      }
      stream = new BufferedOutputStream(new FileOutputStream(file));
      stream.write(bytes);
      stream.flush();

      if (journal != null) {
        File path = new File(getCacheDir().getAbsolutePath() + biz);
        if (path.exists()) {
          // Unlike the stream version, this passes the written file, though still only when the
          // biz path exists.
          journal.onWrite(file);
        }
      }
      return true;
    } catch (IOException e) {
      deleteRecursively(file);
      return false;
    } finally {
      IoUtils.closeQuietly(stream);
    }
  }

  public boolean writeBytes(String cacheKey, byte[] bytes) {
    File dir = getCacheDir();

    if (!dir.exists()) {
      dir.mkdirs();
    }

    if (null == bytes) {
      return false;
    }

    cacheKey = resolveKey(cacheKey);
    // Held from before the file is opened until finally, so writes for the same resolved key run
    // one at a time, and a failed write still frees the lock.
    keyLocker.acquire(cacheKey);
    File file = getFile(cacheKey);
    OutputStream stream = null;

    try {
      if (!file.exists()) {
        file.createNewFile();
      }
      stream = new BufferedOutputStream(new FileOutputStream(file));
      stream.write(bytes);
      stream.flush();

      if (journal != null) {
        journal.onWrite(file);
      }
      return true;
    } catch (IOException e) {
      deleteRecursively(file);
      return false;
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      keyLocker.release(cacheKey);
    }
  }

  @Override
  public void clear() {
    if (journal != null) {
      journal.onClear();
    }
    // This deletes the cache directory itself as well. put and each write method recreate it on
    // their next call.
    deleteRecursively(getCacheDir());
  }

  @Override
  public void close() {
    if (journal != null) {
      journal.onClear();
      journal = null;
    }
    if (keyLocker != null) {
      keyLocker.close();
      keyLocker = null;
    }
  }

  @Override
  public boolean remove(String cacheKey) {
    // The journal is notified even when no file exists. In that case deleteRecursively returns
    // true.
    cacheKey = resolveKey(cacheKey);
    File file = getFile(cacheKey);
    if (journal != null) {
      journal.onRemove(file);
    }
    return deleteRecursively(file);
  }

  /**
   * Works depth first, removing children before their directory. A failure does not stop the walk,
   * but any failed delete makes the result false. A null or missing file counts as success.
   */
  public synchronized boolean deleteRecursively(File file) {
    boolean result = true;
    if (file == null || !file.exists()) {
      return true;
    }

    if (file.isFile()) {
      return file.delete();
    } else if (file.isDirectory()) {
      File[] files = file.listFiles();
      if (files == null || files.length == 0) {
        return file.delete();
      }
      for (int i = 0; i < files.length; i++) {
        if (!deleteRecursively(files[i])) {
          result = false;
        }
      }
      if (!file.delete()) {
        result = false;
      }
    }

    return result;
  }

  @Override
  public <T> T get(String key) {
    if (null == key) {
      return null;
    }

    byte[] bytes = readBytes(key);

    if (null == bytes) {
      return null;
    }

    // The cast to T is unchecked, so if the stored type differs from the caller's expected type, a
    // ClassCastException is thrown where the caller uses the value.
    return (T) ObjectSerializer.deserialize(bytes);
  }

  public void setJournal(FileEventListener journal) {
    this.journal = journal;
  }
}
