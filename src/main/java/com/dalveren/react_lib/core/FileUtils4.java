/*
 * Static helpers for files, streams and content URIs: creating and deleting files and folders,
 * copying streams, saving bitmaps as JPEG, reading names and sizes, hashing strings and writing or
 * reading small text files. Many methods catch exceptions and fall back to an empty string, zero
 * or null, while the stream copies and copyUriToTempFile propagate IOException. copyUriToTempFile
 * chains getFileNameFromUri, splitFileName, renameFile and copyStreamInt to turn a URI's content
 * into a local file. The constructor throws, so the class is used only through its static members.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class FileUtils4 {

    public final static String TAG = "CompressHelper";
    public static final String FILE_PREFIX = "file://";
    /**
     * Returned by copyStreamInt when the copied byte count does not fit in an int.
     */
    public static final int INVALID_SIZE = -1;

    /**
     * 创建文件夹
     */
    public static void createDir(String file) {
        try {
            File f = new File(file);
            if (!f.exists()) {
                // mkdir creates only the last path element; if a parent folder is missing nothing
                // is created, and the false result is not checked.
                f.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public static void deleteFile(Context context, File file) {
        // Deletes only a regular file, so directories are left alone; a null context also skips
        // deletion.
        if (file.isFile() && file.exists() && context != null) {
            file.delete();
        }
    }

    public static void deleteFiles(final List<String> files) {
        if (files != null && files.size() > 0) {
            // Deletion runs on a bolts background thread and the returned Task is not kept, so
            // callers cannot wait for it or see its outcome.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    try {
                        // An exception on one entry jumps to the catch below, so the remaining
                        // entries in the list are not attempted.
                        for (String file : files) {
                            if (!TextUtils.isEmpty(file)) {
                                // Each non-empty entry is converted with
                                // PictureFileUtils.toLocalPath before the existence check.
                                File getFile = new File(PictureFileUtils.toLocalPath(file));
                                if (getFile.exists()) {
                                    getFile.delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        }
    }

    public FileUtils4() {
        // Throws on construction; every member is static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 4 KiB chunk size used by copyStreamLong.
     */
    public final static int BUFFER_SIZE = 1024 * 4;

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String toFileUri(@NonNull String path) {
        if (path.startsWith("/")) {
            return FILE_PREFIX + path;
        }
        return path;
    }

    public static boolean isFileExisting(File f) {
        return (f != null && f.exists());
    }

    public static boolean isExistingFile(File f) {
        return (isFileExisting(f) && f.isFile());
    }

    public static boolean isExistingDirectory(File f) {
        return (isFileExisting(f) && f.isDirectory());
    }

    /**
     * Reads until read returns -1 and writes only the bytes actually read, so a short final chunk
     * is not padded. For example, 10,000 bytes with a 4,096-byte buffer go out as 4,096, 4,096 and
     * 1,808. Neither stream is flushed or closed here.
     */
    public static long copyStream(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long bytesRead;
        long bytesTotal = 0L;
        while (-1 != (bytesRead = input.read(buffer))) {
            output.write(buffer, 0, (int) bytesRead);
            bytesTotal += bytesRead;
        }
        return bytesTotal;
    }

    public static long copyStreamLong(InputStream input, OutputStream output) throws IOException {
        return copyStream(input, output, new byte[BUFFER_SIZE]);
    }

    public static int copyStreamInt(InputStream input, OutputStream output) throws IOException {
        long count = copyStreamLong(input, output);
        // A total above Integer.MAX_VALUE reports INVALID_SIZE rather than a wrapped negative
        // number; the data is still copied in full.
        return count > Integer.MAX_VALUE ? INVALID_SIZE : (int) count;
    }

    public static boolean isFilePath(String pictureUrl) {
        if (TextUtils.isEmpty(pictureUrl)) return false;
        // True only for a non-empty string naming an existing regular file; URLs and directories
        // give false.
        return isExistingFile(new File(pictureUrl));
    }


    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        String uuid = UUID.randomUUID().toString();
        String picturePath = "";

        // The UUID with its dashes removed gives a name such as "bitmap_" plus 32 hex characters
        // plus ".jpg", placed where MediaCachePaths.getFile resolves it.
        File file = MediaCachePaths.getFile(context, "bitmap_" + uuid.replace("-", "") + ".jpg", null);

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // Set only after compress and close succeed; on IOException the caller gets "" instead
            // of an exception.
            picturePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return picturePath;
    }

    public static String saveMediaCover(Context context, Bitmap bitmap) {
        String uuid = UUID.randomUUID().toString();
        String picturePath = "";

        // Same flow as saveBitmapToFile, but the path comes from PictureFileUtils.getFilePath with
        // a "mediaCover_" prefix.
        String fileName = PictureFileUtils.getFilePath(context, "mediaCover_" + uuid.replace("-", "") + ".jpg");
        File file = new File(fileName);

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            picturePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return picturePath;
    }

    public static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        // Splits at the last dot and keeps the dot with the extension: "a.b.jpg" gives {"a.b",
        // ".jpg"}, "README" gives {"README", ""} and ".hidden" gives {"", ".hidden"}.
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }
        return new String[]{name, extension};
    }

    public static String getFileName(String path) {
        String name = "";
        try {
            // A missing file gives ""; a null path makes the File constructor throw, and the empty
            // catch also yields "".
            File file = new File(path);
            if (file.exists()) {
                name = file.getName();
            }
        } catch (Exception e) {
        }
        return name;
    }

    public static int getFileSizeKbOf(File file) {
        long sizeLong = file.length();
        // Truncates toward zero: 1,500 bytes give 1 KB, and a missing file has length 0, which
        // gives 0.
        return (int) (sizeLong / 1024);
    }

    public static int getFileSizeKb(String path) {
        int sizeInt = 0;
        try {
            File file = new File(path);
            if (file.exists()) {
                long sizeLong = file.length();
                // Same truncation as getFileSizeKbOf, but a path that does not exist gives 0
                // without calling length.
                sizeInt = (int) (sizeLong / 1024);
            }
        } catch (Exception e) {

        }
        return sizeInt;
    }

    /**
     * get file size Mb.
     *
     * @return mb:int
     */
    public static int getFileSizeMb(String path) {
        int sizeInt = 0;
        try {
            File file = new File(path);
            if (file.exists()) {
                long sizeLong = file.length();
                // Divides by 1,048,576, so 3,000,000 bytes give 2.
                sizeInt = (int) (sizeLong / (1024 * 1024));
            }
        } catch (Exception e) {
        }
        return sizeInt;
    }


    public static String bytesToHex(byte[] bit) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : bit) {
            // Masking with 0xFF stops negative bytes from sign-extending, and single digits are
            // zero-padded, so byte -1 becomes "ff" and 10 becomes "0a"; output is lowercase.
            tmp = Integer.toHexString(b & 0XFF);
            if(tmp.length()==1){
                tmp = "0"+tmp;
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument is ignored, and an IOException from close is printed rather than
            // thrown.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Get the picture suffix, Unknown return to jpg
     */
    public static String getFileExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return ".jpg";
        }
        // Splits on literal dots and returns the last piece without a leading dot: "photo.png"
        // gives "png", "photo" gives "photo", and only an empty name gives ".jpg".
        String[] image = name.split("\\.");
        if (image != null && image.length > 0) {
            return image[image.length - 1];
        }
        return ".jpg";
    }


    public static String getPathFromUri(Context context, @NonNull Uri uri) {
        String fileName = "";

        // Takes the MediaStore DATA column from the first row; a null cursor falls back to
        // uri.getPath(), and a cursor with no rows or no DATA column gives "".
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx != -1) {
                fileName = cursor.getString(idx);
            }
            cursor.close();
        }
        return fileName;
    }

    /**
     * 直接从URI复制文件到临时文件
     */
    public static File copyUriToTempFile(Context applicationContext, Uri uri) throws IOException {
        // Obtain an input stream from the uri
        InputStream inputStream = applicationContext.getContentResolver().openInputStream(uri);

        // getName keeps only the last path segment of the display name, so separators inside it
        // cannot place the file elsewhere.
        String fileName = FileUtils4.getFileNameFromUri(applicationContext, uri);
        fileName = new File(fileName).getName();
        String[] fileNames = splitFileName(fileName);

        // Copy the stream to the temporary file.
        File tempFile = File.createTempFile("tmp_" + fileNames[0], fileNames[1]);
        // The temp file is renamed to the exact display name in the same folder, replacing any
        // file of that name; the returned File points at that name even if the rename failed.
        File renameFile = renameFile(tempFile, fileName);
        renameFile.deleteOnExit();

        FileOutputStream outputStream = null;
        // If the output stream cannot be opened, the input stream is closed before the exception
        // is rethrown.
        try {
            // copy the content of the input stream into the output stream
            outputStream = new FileOutputStream(renameFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(inputStream);
            throw e;
        }
        try {
            // A null input stream from the resolver leaves an empty file behind.
            if (null != inputStream) {
                FileUtils4.copyStreamInt(inputStream, outputStream);
                // be sure to close the input stream
                inputStream.close();
            }

            if (null != outputStream) {
                outputStream.close();
            }
        } finally {
            // On the success path both streams were already closed above; these calls cover an
            // exception thrown during the copy.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }

        return renameFile;
    }

    public static String getCameraDirectory() {
        // Uses the public DCIM folder on external storage, creates its Camera subfolder if needed
        // without checking the mkdirs result, and returns the path with a trailing slash.
        String rootPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getPath();
        String path = rootPath + "/Camera";
        File cameraPath = new File(path + "/");
        if (!cameraPath.isDirectory() || !cameraPath.exists()) {
            cameraPath.mkdirs(); // ensure the path is exists
        }
        return path + "/";
    }

    public static String getFileNameFromUri(@NonNull Context context, @NonNull Uri uri) {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing DISPLAY_NAME column gives index -1, which makes getString throw;
                    // the exception is printed and the path fallback below applies.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        // Applies to non-content URIs and to failed lookups: the text after the last separator is
        // kept, so a path "/sdcard/DCIM/a.jpg" gives "a.jpg".
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public static String md5(String content) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            // Hashes the bytes in the platform default charset and returns 32 lowercase hex
            // characters; any exception, including a null content, returns null.
            byte[] digest = messageDigest.digest(content.getBytes());
            return bytesToHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static File renameFile(File rawFile, String toFileName) {
        File toFile = new File(rawFile.getParent(), toFileName);
        boolean isRenameOk = true;
        // When source and target are equal nothing happens; otherwise an existing target is
        // deleted first so the rename can take its name. isRenameOk only decides logging, and the
        // target is returned either way.
        if (!toFile.equals(rawFile)) {
            if (toFile.exists()) {
                if (toFile.delete()) {
                    Log.d("FileUtil", "Delete old " + toFileName + " file");
                }
            }
            isRenameOk = rawFile.renameTo(toFile);
            if (isRenameOk) {
                Log.d("FileUtil", "Rename file to " + toFileName);
            }
        }

        return toFile;
    }

    public static void writeTextFile(String fileName, String data) {
        // Writes under "mediasdk" at the external storage root and overwrites any earlier content,
        // since append is false; errors are printed and not thrown.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mediasdk";
        createDir(path);
        path = path + File.separator + fileName;
        FileWriter fw = null;
        File file = new File(path);
        try {
            fw = new FileWriter(file, false);
            fw.write(data);
            fw.flush();
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String readTextFile(String fileName) {
        String result = "";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mediasdk";
        createDir(path);
        path = path + File.separator + fileName;
        FileInputStream fileInputStream = null;
        File file = new File(path);
        if (!file.exists()) {
            return result;
        }

        try {
            fileInputStream = new FileInputStream(file);
            // Sizes the buffer from available() and reads once, decoding with the default charset;
            // a missing or empty file or any error gives "". Calling this also creates the
            // mediasdk folder.
            byte[] data = new byte[fileInputStream.available()];
            int read = fileInputStream.read(data);
            if (read > 0) {
                result = new String(data);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (Throwable tr) {

                }
            }
        }
        return result;
    }



}
