/*
 * Static helpers for log files on disk. They delete single files, file lists, whole directory
 * trees or children matched by name, and they choose which older files to trim once the running
 * size passes half the configured maximum. They also concatenate files through FileChannel
 * transfers and pack files or directories into zip archives. Most failures are written to
 * AdapterCore's log handler rather than thrown, and several methods return nothing, so their
 * failures show only in the log. zipFolder drives addFolderToZip, whose first level is limited to
 * matching directories and capped by LiveLogManager's retention count.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.sz.loguploader.LiveLogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileUtils {

    /**
     * Tag passed with every log call in this class.
     */
    public static final String TAG = "LogFileUtils";

    public static final String XLOG_FILE_NAME = "Log.xlog";

    public static final String ANR_CRASH_ZIP_NAME = "sdk_ApmsAnrCrashLog.zip";

    /**
     * Delete a single file.
     *
     * @param fileOldPath the absolute path of the file to delete
     * @return true if the path pointed to an existing file, whether or not the delete succeeded
     */
    public static boolean deleteFile(String fileOldPath) {
        File file = new File(fileOldPath);
        boolean success = false;
        if (file.isFile() && file.exists()) {
            file.delete();
            success = true;
        }
        return success;
    }

    /**
     * Delete multiple files.
     *
     * @param fileList the list of files to delete
     * @return true if every entry was an existing file; false for a null or empty list
     * or when any entry was not an existing file
     */
    public static boolean deleteFiles(List<File> fileList) {
        if (fileList != null && fileList.size() != 0) {
            boolean hasError = false;
            for (File file : fileList) {
                // An entry that is not an existing file makes the result false but does not stop
                // the loop, so the remaining files are still deleted.
                if (file.isFile() && file.exists()) {
                    file.delete();
                } else {
                    hasError = true;
                }
            }
            return !hasError;
        }
        return false;
    }

    /**
     * Recursively delete a directory and its contents.
     *
     * @param fileOrDirectory the file or directory to delete
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return;
        }
        // listFiles returns null for a plain file or a directory it cannot list, so a plain file
        // goes straight to the final delete below.
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a directory that still
                // has contents.
                if (child.isDirectory()) {
                    // Recursively delete subdirectories
                    deleteRecursively(child);
                } else {
                    // Delete files
                    if (!child.delete()) {
                        // A failed delete is only logged and the walk continues; the parent
                        // directory's own delete will then fail as well.
                        AdapterCore.getLogHandler().e(TAG, "Failed to delete file: " + child.getAbsolutePath());
                    }
                }
            }
        }
        // Delete the directory itself
        if (!fileOrDirectory.delete()) {
            AdapterCore.getLogHandler().e(TAG, "Failed to delete directory: " + fileOrDirectory.getAbsolutePath());
        }
    }

    /**
     * Sorts the entries newest first and returns the files that lie beyond half of the
     * maximum log directory size.
     */
    public static List<File> selectFilesToTrim(List<FileEntry> fileEntries) {
        List<File> outList = new ArrayList<>();
        if (fileEntries != null) {
            // The caller's list is sorted in place, newest first, so the list passed in comes back
            // reordered.
            Collections.sort(fileEntries, (o1, o2) -> compareByTimeDesc(o1, o2));
            int len = fileEntries.size();
            long size = 0;
            // The budget is half of the maximum. With a maximum of 100 bytes and four 20-byte
            // files, the running totals are 20, 40, 60 and 80, so the two oldest files are
            // returned.
            long maxDirSize = XlogConfig.getInstance().getMaxDirSize() / 2;
            for (int i = 0; i < len; i++) {
                // File.length gives 0 for a missing file. Since the total only grows, every entry
                // after the first one that passes the budget is also selected.
                size += fileEntries.get(i).getFile().length();
                if (size > maxDirSize) {
                    outList.add(fileEntries.get(i).getFile());
                }

            }
        }
        return outList;
    }

    /**
     * Orders by last-modified time, newer first; comparing explicitly instead of subtracting
     * avoids narrowing a long difference to int.
     */
    public static int compareByTimeDesc(FileEntry file1, FileEntry file2) {

        if (file1.getLastModified() > file2.getLastModified()) {
            return -1;
        }

        if (file1.getLastModified() < file2.getLastModified()) {
            return 1;
        }

        return 0;

    }

    /**
     * Writes each file, in list order, into outputFile and skips any file whose name equals
     * excludeFileName. It returns true when every copy finished and false when an exception left
     * the output partial.
     */
    public static boolean mergeFiles(List<File> fileList, File outputFile, String excludeFileName) {
        FileOutputStream outPutStream = null;
        FileChannel outPutChannel = null;
        try {
            AdapterCore.getLogHandler().d(TAG, "call mergeFiles to " + outputFile);
            // Opening the stream truncates any existing output file.
            outPutStream = new FileOutputStream(outputFile);
            outPutChannel = outPutStream.getChannel();
            // merge to file
            for (File f : fileList) {
                // TextUtils.equals treats two nulls as equal, and file names are never null, so a
                // null excludeFileName skips nothing.
                if (TextUtils.equals(f.getName(), excludeFileName)) {
                    AdapterCore.getLogHandler().d(TAG, "get file name equals " + excludeFileName);
                    continue;
                }
                AdapterCore.getLogHandler().d(TAG, "begin merge:" + f.getName());
                // try-with-resources closes each input channel before the next file is opened.
                try (FileChannel fileChannel = new FileInputStream(f).getChannel()) {
                    long fSize = fileChannel.size();
                    AdapterCore.getLogHandler().d(TAG, "merge file size:" + fSize);
                    // Each transfer writes at the output channel's current position, which then
                    // advances, so the file contents follow one another.
                    fileChannel.transferTo(0, fSize, outPutChannel);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "mergeFiles Exception:", e);
            return false;
        } finally {
            // The channel is closed separately from the stream; a failure to close it is logged
            // and does not change the result.
            IoUtils.closeQuietly(outPutStream);
            if (outPutChannel != null) {
                try {
                    outPutChannel.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().e(TAG, "outFileChannel Exception:", e);
                }
            }
        }
        return true;
    }


    /**
     * Zips sourceFolderPath into zipFilePath and overwrites that file. An empty path is logged and
     * nothing is written. Any exception, including one from the recursive walk, is logged and not
     * reported to the caller.
     */
    public static void zipFolder(String sourceFolderPath, String zipFilePath, String zipFilter) {
        if (TextUtils.isEmpty(sourceFolderPath) || TextUtils.isEmpty(zipFilePath)) {
            AdapterCore.getLogHandler().e(TAG, "sourceFolderPath or targetZipFilePath is empty");
            return;
        }
        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        try {
            // zos wraps this stream and is closed first in the finally block, so the archive is
            // finished before fos is closed.
            fos = new FileOutputStream(zipFilePath);
            zos = new ZipOutputStream(fos);

            // Start adding files to the zip
            addFolderToZip("", new File(sourceFolderPath), zos, true, zipFilter);

        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "zipFolder Exception: " + e);
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "zipFolder finally close stream Exception: " + e);
            }
        }
    }

    /**
     * Each entry name is path plus the folder's own name, so the source folder's name prefixes
     * every entry. For example, zipping /logs when it holds /logs/a/x.log gives the entry
     * logs/a/x.log where the separator is "/".
     */
    public static void addFolderToZip(String path, File folder, ZipOutputStream zos, boolean isFirst, String zipFilter) {

        if (folder == null) {
            AdapterCore.getLogHandler().e(TAG, "addFolderToZip, folder is null");
            return;
        }

        File[] files = folder.listFiles();

        // A null listing means the folder is not a directory or cannot be read, so nothing is
        // added.
        if (files == null) {
            return;
        }

        // Only the top level is filtered: it keeps directories whose names contain zipFilter and
        // drops plain files, while deeper levels include everything.
        if (isFirst) {
            int retention = LiveLogManager.getRetention();
            File[] children = folder.listFiles(file -> isDirectoryContaining(zipFilter, file));
            int childLength = children != null ? children.length : 0;

            if (children != null) {
                // When the matches reach the retention count, they are sorted by path in
                // descending order and only the first retention of them are kept. With retention 3
                // and directories log_1 to log_5, log_5, log_4 and log_3 are zipped. A retention
                // of 0 keeps none.
                if (childLength >= retention) {
                    final int next = Math.min(retention, childLength);
                    files = new File[next];
                    Arrays.sort(children, (f1, f2) -> compareByPathIgnoreCase(f1, f2));
                    System.arraycopy(children, 0, files, 0, next);
                } else {
                    files = children;
                }
            }
        }

        for (File file : files) {
            if (file.isDirectory()) {
                // The recursive call passes isFirst as false and adds this folder's name to path,
                // which builds the nested entry names.
                addFolderToZip(path + folder.getName() + File.separator, file, zos, false, zipFilter);
                continue;
            }
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                ZipEntry zipEntry = new ZipEntry(path + folder.getName() + File.separator + file.getName());
                // There is no closeEntry here; the next putNextEntry, or closing the stream,
                // finishes the open entry.
                zos.putNextEntry(zipEntry);

                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 only at the end of the stream, so the loop ends there.
                while ((length = fis.read(buffer)) >= 0) {
                    zos.write(buffer, 0, length);
                }
            } catch (Exception e) {
                // A file that fails is logged and skipped, and later files are still added.
                AdapterCore.getLogHandler().e(TAG, "addFolderToZip Exception: " + e);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception exception) {
                    AdapterCore.getLogHandler().e(TAG, "addFolderToZip finally close stream Exception: " + exception);
                }
            }
        }
    }

    public static boolean isDirectoryContaining(String zipFilter, File file) {
        // Matches zipFilter anywhere in the name, not only at the start.
        return file.isDirectory() && file.getName().contains(zipFilter);
    }

    public static int compareByPathIgnoreCase(File f1, File f2) {
        // Compare by absolute path in descending order, ignoring case
        return f2.getAbsolutePath().compareToIgnoreCase(f1.getAbsolutePath());
    }

    /**
     * Removes the children of filePath whose names contain prefix anywhere, one level deep; a
     * matching directory is deleted with all its contents.
     */
    public static void deleteFilesWithPrefix(String filePath, String prefix) {
        if (TextUtils.isEmpty(filePath)) {
            AdapterCore.getLogHandler().e(TAG, "deleteFilesWithPrefix, path is null");
            return;
        }

        File file = new File(filePath);
        // A missing path or a plain file is logged and left alone.
        if (!file.exists() || !file.isDirectory()) {
            AdapterCore.getLogHandler().e(TAG, "deleteFilesWithPrefix, path is not exist nor directory");
            return;
        }

        File[] children = file.listFiles();
        if (children == null) {
            return;
        }

        for (File child : children) {
            if (!child.getName().contains(prefix)) {
                continue;
            }

            if (child.isDirectory()) {
                // Recursively delete subdirectories
                try {
                    // The try block keeps an exception inside one directory's removal from
                    // stopping the remaining children.
                    deleteRecursively(child);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "deleteFilesWithPrefix exception: " + e);
                }

            } else if (!child.delete()) {
                AdapterCore.getLogHandler().e(TAG, "deleteFilesWithPrefix,Failed to delete file: " + child.getAbsolutePath());
            }
        }
    }

    /**
     * Deletes the file at lastXLogZip when that path is non-empty, then compresses the files into
     * outFile; the result of the compression is not passed back.
     */
    public static void deleteThenCompressFiles(String lastXLogZip, List<File> files, File outFile) {
        if (!TextUtils.isEmpty(lastXLogZip)) {
            deleteFile(lastXLogZip);
        }
        compressFiles(files, outFile);
    }

    public static boolean compressFiles(List<File> files, File outFile) {
        // A null files list throws here, before the try block starts.
        Set<String> entryNameSet = new HashSet<>(files.size());
        byte[] b = new byte[1024];
        ZipOutputStream zos = null;
        InputStream fin = null;
        boolean result = true;

        try {
            zos = new ZipOutputStream(new FileOutputStream(outFile));
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                fin = new FileInputStream(f);
                String entryName = f.getName();
                int j = i;
                // A duplicate name gets a number prefix that starts at the index plus 100 and
                // grows by 100 until the name is free. For three files all named x.log, the
                // entries are x.log, 101_x.log and 102_x.log.
                while (!entryNameSet.add(entryName)) {
                    j += 100;
                    entryName = j + "_" + f.getName();
                }
                ZipEntry ze = new ZipEntry(entryName);
                zos.putNextEntry(ze);
                int len;
                while ((len = fin.read(b)) > 0) {
                    zos.write(b, 0, len);
                }
                zos.closeEntry();
                // Each input is closed after its entry, so only one is open at a time; the finally
                // block closes whichever input an exception left open.
                fin.close();
            }

        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "compressFiles Exception:", e);
            // After a failure, outFile keeps whatever entries were written before it.
            result = false;
        } finally {
            IoUtils.closeQuietly(zos);
            IoUtils.closeQuietly(fin);
        }

        return result;
    }
}
