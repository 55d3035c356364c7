/*
 * Static helpers for Android file work: reading text from files and assets, copying, moving and
 * deleting files and directory trees, extracting zip and tar archives, MD5 hashing, and finding
 * app storage directories. Most path-taking methods turn the string into a File with toFile, which
 * gives null for a blank path, and pass it to the File-based method. Every copy and move goes
 * through copyOrMoveFile or copyOrMoveDir, whose CopyFilter decides what to do with existing
 * targets, and the bytes are written by writeStreamToFile. Archive entries are checked with
 * isPathSafe before they are written. Failures are mostly reported as false, null or "" rather
 * than thrown, and are logged through AdapterCore's logger or printStackTrace.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class FileUtils6 {
   public static final String TAG = "FileUtils";
   public static final int BUFFER_SIZE = 2048;
   public static final String BKE_DIR = "bke/";
   public static final String IMG_DIR = "img/";
   public static final String LINE_SEPARATOR = System.getProperty("line.separator");
   /**
    * Upper-case digits looked up by a 4-bit value in bytesToHex, so hex output uses A-F rather
    * than a-f.
    */
   public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
   /**
    * Shared generator for the probe file names in isDirWritable; within this class it is used only
    * by that synchronized method.
    */
   public static Random RANDOM = new Random();

   /**
    * The class only holds static helpers, so creating an instance is refused with an exception.
    */
   public FileUtils6() {
      throw new UnsupportedOperationException("u can't instantiate me...");
   }

   /**
    * Returns null for an empty path, a missing path, a directory, or a file that cannot be opened;
    * the last case is logged. The caller owns the returned buffered stream and must close it.
    */
   public static InputStream getInputStream(String path) {
      if (TextUtils.isEmpty(path)) {
         return null;
      }
      File file = new File(path);
      if (!file.exists()) {
         return null;
      }
      if (file.isDirectory()) {
         return null;
      }
      FileInputStream stream = null;
      try {
         stream = new FileInputStream(file);
      } catch (Exception e) {
         AdapterCore.getLogger().w("FileUtils", "call getInputStream - new FileInputStream exception:", e);
      }
      return stream == null ? null : new BufferedInputStream(stream);
   }

   /**
    * Lines are joined with no separator, so line breaks are dropped; JSON keeps its meaning
    * because raw newlines in JSON can only be whitespace between tokens. On an IO error the error
    * is logged and the text read so far is returned, which may be "".
    */
   public static String getJsonFromAssets(Context context, String fileName) {
      StringBuilder builder = new StringBuilder();
      BufferedReader reader = null;
      try {
         reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
         String line;
         while ((line = reader.readLine()) != null) {
            builder.append(line);
         }
      } catch (IOException e) {
         AdapterCore.getLogger().e("FileUtils", "getJsonFromAssets - file:" + fileName + " Exception:" + e);
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               AdapterCore.getLogger().e("FileUtils", "error msg", e);
            }
         }
      }
      return builder.toString();
   }

   /**
    * The pattern has no colons or slashes, so the result can sit inside a file name, as
    * getImageFilePath uses it. Its resolution is one second, so two calls within the same second
    * return the same text.
    */
   public static String getTimestamp() {
      Date date = new Date();
      return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(date);
   }

   /**
    * Deletes depth first, children before the directory, because File.delete fails on a non-empty
    * directory. A missing directory counts as success, while null or a plain file gives false. The
    * first child that cannot be deleted stops the walk and leaves the rest of the tree in place.
    */
   public static boolean deleteDir(File dir) {
      if (dir == null) {
         return false;
      }
      if (!dir.exists()) {
         return true;
      }
      if (!dir.isDirectory()) {
         return false;
      }
      File[] children = dir.listFiles();
      if (children != null && children.length != 0) {
         for (File child : children) {
            if (child.isFile()) {
               if (!child.delete()) {
                  return false;
               }
            } else if (child.isDirectory() && !deleteDir(child)) {
               return false;
            }
         }
      }
      return dir.delete();
   }

   /**
    * The text of a file (UTF-8, lines joined), or null when it cannot be opened.
    */
   public static String getStringFromFile(Context context, String path) {
      return readFileWithCharset(path, "UTF-8");
   }

   /**
    * An open failure, or an unknown charset name thrown by the InputStreamReader constructor,
    * reaches the outer catch and gives null. A read error part way through is caught inside and
    * keeps the text read so far. Lines are joined without separators. Closing the FileInputStream
    * in finally frees the file handle the reader wraps.
    */
   public static String readFileWithCharset(String path, String charsetName) {
      InputStream stream = null;
      String result;
      try {
         stream = new FileInputStream(path);
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charsetName));
         StringBuffer buffer = new StringBuffer();
         try {
            String line;
            while ((line = reader.readLine()) != null) {
               buffer.append(line);
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
         result = buffer.toString();
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      return result;
   }

   /**
    * Renames within the same parent directory. An unchanged name returns true without touching the
    * disk. A missing file, a blank name, or an existing sibling with the new name returns false,
    * so an existing file is never replaced.
    */
   public static boolean renameFile(File file, String newName) {
      if (file == null) {
         return false;
      } else if (!file.exists()) {
         return false;
      } else if (isBlank(newName)) {
         return false;
      } else if (newName.equals(file.getName())) {
         return true;
      } else {
         File newFile = new File(file.getParent() + File.separator + newName);
         return newFile.exists() ? false : file.renameTo(newFile);
      }
   }

   // Copies a directory tree, or moves it when isMove is set
   public static boolean copyOrMoveDir(File srcDir, File destDir, FileUtils6.CopyFilter filter, boolean isMove) {
      if (srcDir != null && destDir != null) {
         String srcPath = srcDir.getPath() + File.separator;
         String destPath = destDir.getPath() + File.separator;
         // Refuses a destination inside the source, including the source itself. For example, src
         // "/a/b" and dest "/a/b/c" give "/a/b/c/", which starts with "/a/b/". Without the check the
         // copy would recurse into its own output.
         if (destPath.startsWith(srcPath)) {
            return false;
         }
         if (srcDir.exists() && srcDir.isDirectory()) {
            if (destDir.exists() && (filter == null || filter.shouldCopy()) && !clearDirectory(destDir)) {
               return false;
            }
            // makeDirs also fails when destDir exists as a plain file, which stops the copy before
            // anything is written.
            if (!makeDirs(destDir)) {
               return false;
            }
            // Children are copied recursively in listing order. The first failure returns false
            // and leaves a partial copy behind.
            for (File child : srcDir.listFiles()) {
               File target = new File(destPath + child.getName());
               if (child.isFile()) {
                  if (!copyOrMoveFile(child, target, filter, isMove)) {
                     return false;
                  }
               } else if (child.isDirectory() && !copyOrMoveDir(child, target, filter, isMove)) {
                  return false;
               }
            }
            // For a move, the source tree is deleted only after every child has been copied. For a
            // copy the result here is true.
            return !isMove || deleteDir(srcDir);
         }
      }
      return false;
   }

   /**
    * Null and empty arrays give "". Each byte becomes two upper-case hex digits, high nibble
    * first, so a 16-byte MD5 digest gives 32 characters.
    */
   public static String bytesToHex(byte[] bytes) {
      if (bytes == null) {
         return "";
      } else {
         int length = bytes.length;
         if (length <= 0) {
            return "";
         } else {
            char[] chars = new char[length << 1];
            int index = 0;

            for (int i = 0; i < length; ++i) {
               int next = index + 1;
               char[] digits = HEX_DIGITS;
               // The mask removes sign extension. For byte 0xAB, whose value is -85, -85 >> 4 is
               // -6 and -6 & 15 is 10, giving 'A'; -85 & 15 is 11, giving 'B', so the output is
               // "AB".
               chars[index] = digits[bytes[i] >> 4 & 15];
               index = next + 1;
               chars[next] = digits[bytes[i] & 15];
            }

            return new String(chars);
         }
      }
   }

   /**
    * Probes the directory by creating and deleting both a hidden file and a hidden subdirectory.
    * It returns true only when all four steps succeed, so a directory that allows creation but not
    * deletion counts as not writable. Null or a missing directory gives false.
    */
   public static synchronized boolean isDirWritable(File dir) {
      if (dir != null && dir.exists()) {
         // Mixing the current milliseconds with a random long makes a clash with an existing entry
         // unlikely, and createEmptyFile refuses a path that already exists.
         String fileName = "." + System.currentTimeMillis() + "_" + RANDOM.nextLong();
         File testFile = new File(dir, fileName);
         boolean created = false;
         boolean fileDeleted = false;

         try {
            createEmptyFile(testFile);
            created = true;
         } catch (IOException ignored) {
            // the check below reports the failure
         }

         if (created) {
            fileDeleted = testFile.delete();
         }

         String dirName = "." + System.currentTimeMillis();
         File testDir = new File(dir, dirName);
         boolean dirCreated = testDir.mkdir();
         boolean dirDeleted = false;
         if (dirCreated) {
            dirDeleted = testDir.delete();
         }

         return created && fileDeleted && dirCreated && dirDeleted;
      } else {
         return false;
      }
   }

   // Copies a file, or moves it when isMove is set
   public static boolean copyOrMoveFile(File srcFile, File destFile, FileUtils6.CopyFilter filter, boolean isMove) {
      if (srcFile != null && destFile != null) {
         // File.equals compares the abstract paths, so copying a file onto the same path is
         // refused before the target could be deleted.
         if (srcFile.equals(destFile)) {
            return false;
         }
         if (srcFile.exists() && srcFile.isFile()) {
            if (destFile.exists()) {
               // The filter is asked only when the target already exists. Declining keeps the old
               // target and still reports success, and a null filter means overwrite.
               if (filter != null && !filter.shouldCopy()) {
                  return true;
               }

               // The old target is removed before writing; if the delete fails, nothing is
               // written.
               if (!destFile.delete()) {
                  return false;
               }
            }

            if (!makeDirs(destFile.getParentFile())) {
               return false;
            }
            try {
               // writeStreamToFile closes the FileInputStream it is given. For a move, the source
               // is deleted only after the write succeeds, so a failed write leaves the source in
               // place.
               return writeStreamToFile(destFile, new FileInputStream(srcFile)) && (!isMove || deleteFile(srcFile));
            } catch (FileNotFoundException | NullPointerException e) {
               e.printStackTrace();
               return false;
            }
         }
      }
      return false;
   }

   /**
    * Deletes any existing target, then copies the asset's bytes. An exception, such as a missing
    * asset or a target whose parent directory does not exist, is logged and gives false. The
    * parent directory is not created here.
    */
   public static boolean copyAssetFile(Context context, String fileName, String targetFile) {
      InputStream is = null;
      OutputStream fos = null;
      try {
         File targetFileInfo = new File(targetFile);
         if (targetFileInfo.exists()) {
            targetFileInfo.delete();
         }

         AssetManager assetManager = context.getResources().getAssets();

         is = assetManager.open(fileName);
         fos = new BufferedOutputStream(new FileOutputStream(targetFile));

         byte[] buffer = new byte[1024];
         int length = -1;

         while ((length = is.read(buffer)) != -1) {
            fos.write(buffer, 0, length);
         }

         // These closes run on success so that a close failure becomes false. safeClose in finally
         // closes the streams on the paths where an exception skipped these lines.
         is.close();
         fos.close();

         return true;

      } catch (Exception e) {
         AdapterCore.getLogger().w(TAG, "copyAssetFile is throw: ", e);
      } finally {
         safeClose(fos);
         safeClose(is);
      }
      return false;
   }

   /**
    * Creates the directory and any missing parents. The mkdirs result is ignored, so a failure is
    * silent.
    */
   public static void createDirectory(String targetFolder) {
      File dir = new File(targetFolder);
      if (!dir.exists()) {
         dir.mkdirs();
      }
   }

   /**
    * Null is ignored and a close error is logged instead of thrown, so this can run in finally
    * blocks where the stream may never have been opened.
    */
   public static void safeClose(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            AdapterCore.getLogger().w("FileUtils", "safeClose is throw: ", e);
         }
      }

   }

   /**
    * An existing regular file counts as success without being changed, while an existing directory
    * or null gives false. Parent directories are created before createNewFile.
    */
   public static boolean createNewFileSafely(File file) {
      boolean created = false;
      if (file == null) {
         return created;
      } else if (file.exists()) {
         return file.isFile();
      } else if (!makeDirs(file.getParentFile())) {
         return created;
      } else {
         try {
            created = file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
            return created;
         }

         return created;
      }
   }

   public static String getExternalFilesDirPath(Context context) {
      File dir = null;
      // "mounted" is the value of Environment.MEDIA_MOUNTED. When storage is not mounted, or the
      // system returns no directory, the result is "".
      if (Environment.getExternalStorageState().equals("mounted")) {
         dir = context.getExternalFilesDir(null);
      }

      return dir != null ? dir.toString() : "";
   }

   /**
    * Makes a zero-length file by opening and closing an output stream. Null or an existing path is
    * rejected with IllegalArgumentException rather than IOException. IOException comes from
    * creating the file, for example when its parent directory is missing.
    */
   public static void createEmptyFile(File file) throws IOException {
      if (file == null) {
         throw new IllegalArgumentException("file is null");

      } else if (file.exists()) {
         throw new IllegalArgumentException("file already exists");

      } else if (file.isDirectory()) {
         throw new IllegalArgumentException("file is directory");

      } else {
         (new FileOutputStream(file)).close();
      }
   }

   /**
    * Extracts into the directory holding the tar file. extractTarFileToDir uses that directory as
    * outputDir too, so .png entries land in parent/dirName.
    */
   public static boolean extractTarFileToParent(String tarPath, String dirName) {
      File tarFile = new File(tarPath);
      if (!tarFile.exists()) {
         return false;
      } else {
         String parent = tarFile.getParent();
         return extractTarFileToDir(tarPath, parent, dirName);
      }
   }

   /**
    * Collects all bytes before decoding them as UTF-8, so a multi-byte character split across two
    * 4096-byte reads still decodes correctly, and line breaks are kept, unlike getJsonFromAssets.
    * It returns "" for a null context, an empty name, or any read error.
    */
   public static String getStringFromAssets(Context context, String fileName) {
      if (context == null || TextUtils.isEmpty(fileName)) {
         return "";
      }
      InputStream input = null;
      ByteArrayOutputStream output = null;
      try {
         input = context.getAssets().open(fileName);
         output = new ByteArrayOutputStream();
         byte[] buffer = new byte[4096];
         int read;
         while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
         return new String(output.toByteArray(), "UTF-8");
      } catch (IOException e) {
         AdapterCore.getLogger().w("FileUtils", "getStringByAssetFile is throw: ", e);
         return "";
      } finally {
         if (input != null) {
            try {
               input.close();
            } catch (IOException e) {
               AdapterCore.getLogger().w("FileUtils", "getStringByAssetFile is throw: ", e);
            }
         }
         if (output != null) {
            try {
               output.close();
            } catch (IOException e) {
               AdapterCore.getLogger().w("FileUtils", "getStringByAssetFile is throw: ", e);
            }
         }
      }
   }

   public static boolean unzipFileToParent(String zipPath) {
      try {
         // The zip is extracted next to itself. Any Throwable from unzipFile becomes false.
         return unzipFile(zipPath, new File(zipPath).getParent());
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Reads a file from the filesystem the same way getStringFromAssets reads an asset, decoding
    * the whole content as UTF-8. It returns "" when the context is null, the path is empty, or
    * reading fails.
    */
   public static String getStringByFile(Context context, String path) {
      if (context == null || TextUtils.isEmpty(path)) {
         return "";
      }
      InputStream input = null;
      ByteArrayOutputStream output = null;
      try {
         input = new FileInputStream(path);
         output = new ByteArrayOutputStream();
         byte[] buffer = new byte[4096];
         int read;
         while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
         return new String(output.toByteArray(), "UTF-8");
      } catch (IOException e) {
         AdapterCore.getLogger().w("FileUtils", "getStringByFile is throw: ", e);
         return "";
      } finally {
         if (input != null) {
            try {
               input.close();
            } catch (IOException e) {
               AdapterCore.getLogger().w("FileUtils", "getStringByFile is throw:", e);
            }
         }
         if (output != null) {
            try {
               output.close();
            } catch (IOException e) {
               AdapterCore.getLogger().w("FileUtils", "getStringByFile is throw: ", e);
            }
         }
      }
   }

   @NonNull
   public static String getFileExtension(String path) {
      if (path == null) {
         return "";
      } else {
         // MimeTypeMap.getFileExtensionFromUrl gives "" for names it does not accept, such as
         // names containing spaces. The fallback then takes the text after the last dot, so "/a/my
         // file.txt" gives "txt".
         String type = MimeTypeMap.getFileExtensionFromUrl(path);
         return TextUtils.isEmpty(type) ? getExtensionFromPath(path) : type;
      }
   }

   /**
    * Applies the filter only to the direct children of dir. An accepted directory is removed whole
    * by deleteDir without filtering its contents, and a rejected child and its contents are left
    * alone. A missing dir counts as success, and the first failed delete returns false.
    */
   public static boolean deleteFiltered(File dir, FileFilter filter) {
      if (dir == null) {
         return false;
      } else if (!dir.exists()) {
         return true;
      } else if (!dir.isDirectory()) {
         return false;
      } else {
         File[] children = dir.listFiles();
         if (children != null && children.length != 0) {
            for (File child : children) {
               if (filter.accept(child)) {
                  if (child.isFile()) {
                     if (!child.delete()) {
                        return false;
                     }
                  } else if (child.isDirectory() && !deleteDir(child)) {
                     return false;
                  }
               }
            }
         }

         return true;
      }
   }

   /**
    * Extracts each zip entry under toDir, creating parents as needed and overwriting files already
    * there. Entries that would resolve outside toDir are skipped without failing the call. Any
    * Throwable closes the open streams and returns false, and files already extracted stay on
    * disk.
    */
   public static boolean unzipFile(String zipPath, String toDir) {
      boolean result = true;
      FileOutputStream output = null;
      ZipInputStream zipStream = null;

      try {
         zipStream = new ZipInputStream(new FileInputStream(zipPath));

         while (true) {
            ZipEntry entry = zipStream.getNextEntry();
            if (entry == null) {
               break;
            }

            String name = entry.getName();
            File target;
            if (entry.isDirectory()) {
               // Directory entry names end with '/', which is dropped here, so "img/" becomes
               // "img".
               String dirName = name.substring(0, name.length() - 1);
               target = new File(toDir + File.separator + dirName);
               // An entry such as "../x" fails this check and is skipped silently, and the result
               // stays true.
               if (isPathSafe(target, toDir)) {
                  target.mkdirs();
               }
            } else {
               target = new File(toDir + File.separator + name);
               if (isPathSafe(target, toDir)) {
                  if (!target.exists()) {
                     // Parents are created here because a file entry may come before, or without,
                     // an entry for its directory.
                     target.getParentFile().mkdirs();
                     target.createNewFile();
                  }

                  // A FileOutputStream truncates an existing file, so the entry replaces it
                  // completely.
                  output = new FileOutputStream(target);
                  byte[] buffer = new byte[1024];

                  int read;
                  // ZipInputStream.read returns -1 at the end of the current entry, not of the
                  // archive, so this loop copies exactly one entry.
                  while ((read = zipStream.read(buffer)) != -1) {
                     output.write(buffer, 0, read);
                     output.flush();
                  }

                  // Each entry's stream is closed here. The variable still holds the last stream
                  // so the cleanup paths can close it if an exception interrupted a write.
                  output.close();
               }
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
         try {
            if (zipStream != null) {
               zipStream.close();
            }

            if (output != null) {
               output.close();
            }
         } catch (Throwable closeError) {
            return false;
         }

         return false;
      }

      try {
         zipStream.close();

         if (output != null) {
            output.close();
         }
      } catch (Throwable e) {
         return false;
      }

      return result;
   }

   /**
    * dir and fileName are joined with no separator, so dir must end with one. "/a/" + "b.txt"
    * gives "/a/b.txt", while "/a" + "b.txt" gives "/ab.txt". The mkdirs and createNewFile results
    * are ignored, and the File is returned either way.
    */
   public static File createFileWithDirs(String dir, String fileName) throws IOException {
      File destDir = new File(dir);
      if (!destDir.exists()) {
         destDir.mkdirs();
      }

      File destFile = new File(dir + fileName);
      if (!destFile.exists()) {
         destFile.createNewFile();
      }

      return destFile;
   }

   /**
    * Produces an empty file at the path. Any existing file is deleted first, so old content is
    * lost. It returns false when that delete fails, when a parent directory cannot be made, or
    * when creation fails.
    */
   public static boolean recreateFile(File file) {
      if (file == null) {
         return false;
      } else if (file.exists() && !file.delete()) {
         return false;
      } else if (!makeDirs(file.getParentFile())) {
         return false;
      } else {
         try {
            return file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
            return false;
         }
      }
   }

   /**
    * Returns true only when the file's canonical path is destDir itself or lies below it. If
    * either path cannot be canonicalized, the call logs and returns false.
    */
   public static boolean isPathSafe(@NonNull File file, @NonNull String destDir) {
      String destPath;
      String filePath;
      try {
         // Canonical paths resolve ".." so that entries cannot leave the destination directory
         destPath = new File(destDir).getCanonicalPath();
         filePath = file.getCanonicalPath();
      } catch (IOException e) {
         AdapterCore.getLogger().w("FileUtils", "ensureZipPathSafety: zip file path is not safe: " + file.getAbsolutePath() + ", destDir: " + destDir);
         return false;
      }
      // The separator is appended before the prefix test. For destPath "/data/out", the path
      // "/data/outside/x" starts with "/data/out" but not with "/data/out/", so it is rejected.
      if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
         AdapterCore.getLogger().w("FileUtils", "ensureZipPathSafety: zip file path is not safe: " + filePath + ", destDir: " + destPath);
         return false;
      } else {
         return true;
      }
   }

   /**
    * getExternalFilesDir(relativePath) returns, and creates, a subdirectory of the app's external
    * files directory. When it returns null, a path under the cache directory is returned without
    * being created.
    */
   public static String getExternalFilesPathOrCache(Context context, String relativePath) {
      File externalFilesDir = context.getExternalFilesDir(relativePath);
      if (externalFilesDir != null) {
         return externalFilesDir.getAbsolutePath();
      } else {
         return (new File(context.getCacheDir(), relativePath)).getAbsolutePath();
      }
   }

   @SuppressLint({"Range"})
   public static String getFilePathFromUri(Context context, String uriString) {
      if (TextUtils.isEmpty(uriString)) {
         return null;
      } else {
         Uri uri = Uri.parse(uriString);
         String scheme = uri.getScheme();
         String filePath = null;
         // The test is on the raw string's prefix "file", not on the parsed scheme. Strings with
         // no scheme, such as "/sdcard/a.jpg", also take the uri.getPath branch.
         if (scheme != null && !uriString.startsWith("file")) {
            if (scheme.equals("content")) {
               // Only content URIs whose provider exposes the "_data" column give a path. Any
               // other scheme, or an empty query result, gives null.
               Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
               if (cursor != null && cursor.moveToFirst()) {
                  int columnIndex = cursor.getColumnIndex("_data");
                  filePath = cursor.getString(columnIndex);
               }

               if (cursor != null) {
                  cursor.close();
               }
            }

            return filePath;
         } else {
            return uri.getPath();
         }
      }
   }

   /**
    * Returns the 16-byte MD5 digest of the file's contents, or null for a null file, a read
    * failure, or a missing MD5 provider.
    */
   public static byte[] computeMd5Bytes(File file) {
      if (file == null) {
         return null;
      }
      DigestInputStream stream = null;
      try {
         stream = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"));
         // Reads 262144 bytes, which is 256 KiB, per call to keep the number of reads low on large
         // files.
         byte[] buffer = new byte[262144];
         // DigestInputStream feeds each chunk into the digest as it is read, so the loop body has
         // nothing to do. The loop ends when read returns -1.
         while (stream.read(buffer) > 0) {
            // reading feeds the digest
         }
         return stream.getMessageDigest().digest();
      } catch (NoSuchAlgorithmException | IOException | NullPointerException e) {
         e.printStackTrace();
         return null;
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Copies the whole stream into the file, replacing any old content. The input is closed in
    * every case, including failure, so the caller hands over ownership. It returns false only on
    * an IOException while opening, reading or writing.
    */
   public static boolean writeStreamToFile(File file, InputStream input) {
      OutputStream output = null;
      try {
         output = new BufferedOutputStream(new FileOutputStream(file));
         byte[] buffer = new byte[8192];
         int read;
         while ((read = input.read(buffer, 0, 8192)) != -1) {
            output.write(buffer, 0, read);
         }
         // Flushing here lets a flush error reach the catch and return false. The close in finally
         // would swallow it.
         output.flush();
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      } finally {
         try {
            input.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         if (output != null) {
            try {
               output.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      return true;
   }

   /**
    * dir and fileName are joined with no separator, as in createFileWithDirs, so dir must end with
    * a separator. Errors after the file exists are logged rather than thrown. IOException can
    * still come from createFileWithDirs.
    */
   public static void appendStringToFile(String content, String dir, String fileName) throws IOException {
      createFileWithDirs(dir, fileName);
      String path = dir + fileName;
      RandomAccessFile randomAccessFile = null;
      try {
         File file = new File(path);
         if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
         }
         AdapterCore.getLogger().i("FileUtils", "Create the file:" + path);
         // Mode "rwd" writes every update of the file's content synchronously to storage.
         randomAccessFile = new RandomAccessFile(file, "rwd");
         // Seeking to the current length makes the write an append, so existing content is kept.
         randomAccessFile.seek(file.length());
         // getBytes uses the platform default charset, which on Android is UTF-8.
         randomAccessFile.write(content.getBytes());
         randomAccessFile.close();
      } catch (Exception e) {
         AdapterCore.getLogger().w("FileUtils", "Error on write File:" + e);
      } finally {
         safeClose(randomAccessFile);
      }
   }

   public static String getMd5HexByPath(String path) {
      // A blank path leads to a null file, computeMd5Bytes returns null, and bytesToHex turns that
      // into "". The same "" comes back for an unreadable file.
      File file = isBlank(path) ? null : new File(path);
      return getMd5Hex(file);
   }

   public static String getFileName(String path) {
      if (isBlank(path)) {
         return "";
      } else {
         // Returns the text after the last separator, so "/a/b.txt" gives "b.txt". A path without
         // a separator is returned unchanged.
         int index = path.lastIndexOf(File.separator);
         if (index != -1) {
            path = path.substring(index + 1);
         }

         return path;
      }
   }

   /**
    * A regular file gives its length, and a directory gives the recursive sum of its contents.
    * Null, or a path that is neither a file nor a directory, gives 0.
    */
   public static long getSize(File file) {
      long size = 0L;
      if (file == null) {
         return 0L;
      } else if (file.isFile()) {
         return file.length();
      } else {
         if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
               for (File child : children) {
                  size += getSize(child);
               }
            }
         }

         return size;
      }
   }

   public static String getFilesDirPath(Context context) {
      String filesDir;
      // Internal storage is chosen only when external storage is both not mounted and removable.
      // Non-removable external storage always takes the external branch.
      if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
         filesDir = context.getFilesDir().getPath();
      } else {
         try {
            // getExternalFilesDir can return null, whose getPath throws NullPointerException. The
            // catch falls back to the internal files directory.
            filesDir = context.getExternalFilesDir(null).getPath();
         } catch (Exception e) {
            AdapterCore.getLogger().w("FileUtils", "getFilesPath exception:", e);
            filesDir = context.getFilesDir().getPath();
         }
      }

      return filesDir;
   }

   // Extracts a tar file to destDir; .png entries go to outputDir/dirName instead
   public static boolean extractTarFile(@NonNull String tarPath, @NonNull String destDir, @NonNull String outputDir, @NonNull String dirName) {
      File tarFile = new File(tarPath);
      if (!tarFile.exists()) {
         return false;
      }
      BufferedOutputStream output = null;
      TarArchiveInputStream reader = null;
      try {
         reader = new TarArchiveInputStream(new FileInputStream(tarFile));
         String separator = File.separator;
         TarArchiveEntry entry;
         while ((entry = reader.getNextTarEntry()) != null) {
            // Every entry is first placed under destDir, and the check below skips entries that
            // would leave it.
            File target = new File(destDir + separator + entry.getName());
            if (!isPathSafe(target, destDir)) {
               continue;
            }
            if (entry.isDirectory()) {
               target.mkdirs();
               continue;
            }

            File parent = target.getParentFile();
            if (!parent.exists()) {
               parent.mkdirs();
            }

            // A .png entry is redirected to outputDir/dirName, keeping its relative name. With
            // outputDir "/o" and dirName "img", entry "a/b.png" becomes "/o/img/a/b.png".
            if (entry.getName().endsWith(".png")) {
               File imageDir = new File(outputDir + separator + dirName);
               if (!imageDir.exists()) {
                  imageDir.mkdirs();
               }
               target = new File(imageDir + separator + entry.getName());
               // The redirected path gets its own check against the image directory, because it no
               // longer lies under destDir.
               if (!isPathSafe(target, imageDir.getPath())) {
                  continue;
               }
               target.getParentFile().mkdirs();
            }

            output = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buffer = new byte[1024];
            int read;
            // TarArchiveInputStream.read returns -1 at the end of the current entry, so this loop
            // copies one entry's data.
            while ((read = reader.read(buffer, 0, 1024)) != -1) {
               output.write(buffer, 0, read);
            }
            output.flush();
            output.close();
         }
         reader.close();
         return true;
      } catch (IOException e) {
         AdapterCore.getLogger().w("FileUtils", "deTarFile is throw: ", e);
         return false;
      } finally {
         if (output != null) {
            try {
               output.close();
            } catch (IOException e) {
               AdapterCore.getLogger().w("FileUtils", "deTarFile is throw:", e);
            }
         }
         safeClose(reader);
      }
   }

   /**
    * Only a trailing separator is normalized, so "/a/b" and "/a/b/" match. No canonicalization is
    * done, so "/a/./b" does not match "/a/b".
    */
   public static boolean isSamePath(String path1, String path2) {
      if (!path1.endsWith(File.separator)) {
         path1 = path1 + File.separator;
      }

      if (!path2.endsWith(File.separator)) {
         path2 = path2 + File.separator;
      }

      return TextUtils.equals(path1, path2);
   }

   public static boolean deleteFileOrDirectory(File file) {
      if (file == null) {
         return false;
      } else {
         // A non-directory goes to deleteFile, which treats a missing path as already deleted and
         // returns true.
         return file.isDirectory() ? deleteDir(file) : deleteFile(file);
      }
   }

   /**
    * Keeps the trailing separator, so "/a/b.txt" gives "/a/". A path with no separator gives "".
    */
   public static String parentDirPath(String path) {
      if (isBlank(path)) {
         return "";
      } else {
         int separatorIndex = path.lastIndexOf(File.separator);
         if (separatorIndex != -1) {
            path = path.substring(0, separatorIndex + 1);
         } else {
            path = "";
         }

         return path;
      }
   }

   public static long getTotalSize(List<File> files) {
      long size = 0L;

      // Sums getSize over every entry, so directories count recursively. An entry that appears
      // twice, or a file inside a listed directory, is counted again.
      for (File f : files) {
         size += getSize(f);
      }

      return size;
   }

   /**
    * Null, "", and strings made only of whitespace as defined by Character.isWhitespace, such as "
    * \t", count as blank.
    */
   public static boolean isBlank(String par) {
      if (par == null) {
         return true;
      } else {
         int i = 0;
         for (int len = par.length(); i < len; ++i) {
            if (!Character.isWhitespace(par.charAt(i))) {
               return false;
            }
         }
         return true;
      }
   }

   public static String getExtensionFromPath(String path) {
      if (path == null) {
         return "";
      } else {
         // Takes the text after the last dot, so "x.tar.gz" gives "gz". No dot gives "".
         int index = path.lastIndexOf(".");
         return index >= 0 ? path.substring(index + 1) : "";
      }
   }

   /**
    * Deletes regular files at every depth but keeps every directory, including the root and any
    * that become empty. Delete results are ignored, and only exceptions are logged.
    */
   public static void deleteAllFiles(File file) {
      File[] files = file.listFiles();
      if (files != null) {
         for (File f : files) {
            if (f.isDirectory()) {
               deleteAllFiles(f);
            } else if (f.exists()) {
               try {
                  f.delete();
               } catch (Exception e) {
                  AdapterCore.getLogger().w("FileUtils", "deleteAllFiles is throw: ", e);
               }
            }
         }
      }
   }

   /**
    * Removes everything beneath the given directory but keeps the directory itself. Subdirectories
    * are emptied before their own delete, since File.delete fails on a non-empty directory.
    */
   public static void deleteAllFilesAndDirectory(File file) {
      File[] files = file.listFiles();
      if (files != null) {
         for (File f : files) {
            if (f.isDirectory()) {
               deleteAllFilesAndDirectory(f);
               try {
                  f.delete();
               } catch (Exception e) {
                  AdapterCore.getLogger().w("FileUtils", "deleteAllFilesAndDirectory is throw: ", e);
               }
            } else if (f.exists()) {
               try {
                  f.delete();
               } catch (Exception e) {
                  AdapterCore.getLogger().w("FileUtils", "deleteAllFilesAndDirectory is throw: ", e);
               }
            }
         }
      }
   }

   /**
    * Deletes only the regular files directly inside the directory. It does not recurse, so
    * subdirectories and their contents stay.
    */
   public static void deleteAllFilesWithoutDirectory(File file) {
      File[] files = file.listFiles();
      if (files != null) {
         for (File f : files) {
            if (!f.isDirectory() && f.exists()) {
               try {
                  f.delete();
               } catch (Exception e) {
                  AdapterCore.getLogger().w("FileUtils", "deleteAllFilesWithoutDirectory:" + file.getPath() + " Exception:", e);
               }
            }
         }
      }
   }

   public static String getImageDir(Context context) {
      // The path ends with a separator, so getImageFilePath can append a file name directly. The
      // directory is created if it is missing.
      String fold = getExternalFilesDirPath(context) + "/bke/" + "img/";
      File dir = new File(fold);
      if (!dir.exists()) {
         dir.mkdirs();
      }

      return fold;
   }

   public static boolean moveFileByPath(String srcPath, String destPath) {
      // A blank path becomes null through toFile, and moveFile then returns false.
      return moveFile(toFile(srcPath), toFile(destPath));
   }

   public static boolean clearDirectoryByPath(String path) {
      return clearDirectory(toFile(path));
   }

   public static boolean moveFileFilteredByPath(String srcPath, String destPath, FileUtils6.CopyFilter filter) {
      return moveFileFiltered(toFile(srcPath), toFile(destPath), filter);
   }

   public static String readFileUtf8(String path) {
      return readFileWithCharset(path, "UTF-8");
   }

   public static boolean makeDirsByPath(String path) {
      return makeDirs(toFile(path));
   }

   public static boolean copyDirectoryByPath(String srcPath, String destPath) {
      return copyDirectory(toFile(srcPath), toFile(destPath));
   }

   public static boolean copyDirectoryFilteredByPath(String srcPath, String destPath, FileUtils6.CopyFilter filter) {
      return copyDirectoryFiltered(toFile(srcPath), toFile(destPath), filter);
   }

   // The flag is not used; the directory is always copied
   public static boolean copyDirectoryByPathWithFlag(String srcPath, String destPath, boolean flag) {
      return copyDirectory(toFile(srcPath), toFile(destPath));
   }

   public static boolean copyFileByPath(String srcPath, String destPath) {
      return copyFile(toFile(srcPath), toFile(destPath));
   }

   public static boolean copyFileFilteredByPath(String srcPath, String destPath, FileUtils6.CopyFilter filter) {
      return copyFileFiltered(toFile(srcPath), toFile(destPath), filter);
   }

   public static boolean deleteDirByPath(String path) {
      return deleteDir(toFile(path));
   }

   /**
    * A missing file counts as deleted. An existing directory gives false without being touched.
    */
   public static boolean deleteFile(File file) {
      return file != null && (!file.exists() || file.isFile() && file.delete());
   }

   // Copies or moves a directory, always replacing existing targets
   public static boolean copyOrMoveDirOverwrite(File srcDir, File destDir, boolean isMove) {
      // A filter that always agrees means an existing destination directory is cleared before the
      // copy.
      return copyOrMoveDir(srcDir, destDir, new FileUtils6.CopyFilter() {
         @Override
         public boolean shouldCopy() {
            return true;
         }
      }, isMove);
   }

   // Copies or moves a file, always replacing an existing target
   public static boolean copyOrMoveFileOverwrite(File srcFile, File destFile, boolean isMove) {
      // A filter that always agrees means an existing target file is always deleted and rewritten.
      return copyOrMoveFile(srcFile, destFile, new FileUtils6.CopyFilter() {
         @Override
         public boolean shouldCopy() {
            return true;
         }
      }, isMove);
   }

   public static boolean copyDirectory(File srcDir, File destDir) {
      return copyOrMoveDirOverwrite(srcDir, destDir, false);
   }

   public static String getImageFilePath(Context context) {
      // The name comes from getTimestamp, so two calls within the same second return the same
      // path.
      return getImageDir(context) + getTimestamp() + ".jpeg";
   }

   public static boolean deleteFileByPath(String path) {
      return deleteFile(toFile(path));
   }

   public static boolean renameFileByPath(String path, String newName) {
      return renameFile(toFile(path), newName);
   }

   public static String getBkeDir(Context context) {
      // Unlike getImageDir, this returns the path without creating the directory.
      return getExternalFilesDirPath(context) + "/bke/";
   }

   public static boolean deleteFilesOnly(File dir) {
      // Only regular files directly inside dir are deleted. Subdirectories and their contents are
      // kept.
      return deleteFiltered(dir, new FileFilter() {
         @Override
         public boolean accept(File pathname) {
            return pathname.isFile();
         }
      });
   }

   public static boolean copyFile(File srcFile, File destFile) {
      return copyOrMoveFileOverwrite(srcFile, destFile, false);
   }

   public static boolean copyFileFiltered(File srcFile, File destFile, FileUtils6.CopyFilter filter) {
      return copyOrMoveFile(srcFile, destFile, filter, false);
   }

   public static boolean createFileByPath(String path) {
      return createNewFileSafely(toFile(path));
   }

   public static File toFile(String path) {
      // Blank paths become null, so every path-based wrapper gets the null handling of the File
      // method it calls.
      return isBlank(path) ? null : new File(path);
   }

   public static String getFileExtensionOfFile(File file) {
      return file == null ? "" : getFileExtension(file.getPath());
   }

   public static boolean deleteFilesOnlyByPath(String path) {
      return deleteFilesOnly(toFile(path));
   }

   public static boolean isDirectory(File file) {
      return file != null && file.exists() && file.isDirectory();
   }

   public static boolean copyDirectoryFiltered(File srcDir, File destDir, FileUtils6.CopyFilter filter) {
      return copyOrMoveDir(srcDir, destDir, filter, false);
   }

   public static long getLastModified(File file) {
      // Null gives -1. File.lastModified itself gives 0 for a missing file, so the two cases can
      // be told apart.
      return file == null ? -1L : file.lastModified();
   }

   public static boolean deleteFilteredByPath(String path, FileFilter filter) {
      return deleteFiltered(toFile(path), filter);
   }

   public static boolean isDirectoryByPath(String path) {
      return isDirectory(toFile(path));
   }

   public static long getLastModifiedByPath(String path) {
      return getLastModified(toFile(path));
   }

   public static boolean isFile(File file) {
      return file != null && file.exists() && file.isFile();
   }

   public static boolean isFileByPath(String path) {
      return isFile(toFile(path));
   }

   public static byte[] computeMd5BytesByPath(String path) {
      return computeMd5Bytes(toFile(path));
   }

   public static String getMd5Hex(File file) {
      return bytesToHex(computeMd5Bytes(file));
   }

   public static String getParentDirPathOfFile(File file) {
      // Works on the absolute path, so a relative file still gets its full parent, with a trailing
      // separator.
      return file == null ? "" : parentDirPath(file.getAbsolutePath());
   }

   public static boolean exists(File file) {
      return file != null && file.exists();
   }

   public static boolean extractTarFileToDir(String tarPath, String destDir, String dirName) {
      // outputDir is the same as destDir here, so .png entries go to destDir/dirName.
      return extractTarFile(tarPath, destDir, destDir, dirName);
   }

   public static String getFileNameOfFile(File file) {
      return file == null ? "" : getFileName(file.getAbsolutePath());
   }

   public static boolean existsByPath(String path) {
      return exists(toFile(path));
   }

   public static boolean moveDirectory(File srcDir, File destDir) {
      return copyOrMoveDirOverwrite(srcDir, destDir, true);
   }

   public static boolean deleteFileOrDirectoryByPath(String path) {
      return deleteFileOrDirectory(toFile(path));
   }

   public static boolean moveDirectoryFiltered(File srcDir, File destDir, FileUtils6.CopyFilter filter) {
      return copyOrMoveDir(srcDir, destDir, filter, true);
   }

   public static boolean moveDirectoryByPath(String srcPath, String destPath) {
      return moveDirectory(toFile(srcPath), toFile(destPath));
   }

   public static boolean recreateFileByPath(String path) {
      return recreateFile(toFile(path));
   }

   public static boolean moveDirectoryFilteredByPath(String srcPath, String destPath, FileUtils6.CopyFilter filter) {
      return moveDirectoryFiltered(toFile(srcPath), toFile(destPath), filter);
   }

   public static boolean moveFile(File srcFile, File destFile) {
      return copyOrMoveFileOverwrite(srcFile, destFile, true);
   }

   public static boolean moveFileFiltered(File srcFile, File destFile, FileUtils6.CopyFilter filter) {
      return copyOrMoveFile(srcFile, destFile, filter, true);
   }

   public static boolean clearDirectory(File dir) {
      // Accepting every child deletes all contents but keeps dir itself. A missing dir counts as
      // success.
      return deleteFiltered(dir, new FileFilter() {
         @Override
         public boolean accept(File pathname) {
            return true;
         }
      });
   }

   public static boolean makeDirs(File dir) {
      // An existing path succeeds only if it is a directory. Otherwise mkdirs creates the
      // directory and any missing parents.
      return dir == null ? false : (dir.exists() ? dir.isDirectory() : dir.mkdirs());
   }

   /**
    * Asked only when a copy target already exists: a file in copyOrMoveFile, or the destination
    * directory in copyOrMoveDir. It takes no arguments, so the answer cannot depend on which file
    * is being copied.
    */
   public static interface CopyFilter {
      boolean shouldCopy();
   }
}
