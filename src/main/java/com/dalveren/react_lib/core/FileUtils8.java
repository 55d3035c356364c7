/*
 * Resolves an Android Uri to a filesystem path string, or copies its content into a local File.
 * getPath picks a strategy from the Uri: document authorities are checked first, then the content
 * and file schemes. Several branches end in getDataColumn, which reads one column of the first row
 * a ContentResolver query returns. copyFileFromUri either wraps a file-scheme path directly or
 * streams a content Uri into a target directory. Every string the decisions rest on (authorities,
 * schemes, prefixes, column names) comes from NativeCipher.applyKey, so the branches match only
 * what those calls return.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils8 {

    /**
     * Computed once, when the class is initialized.
     */
    public static final String LABEL = NativeCipher.applyKey("301E1B1223031F1B06", "vwwwvwvwu");
    public static final boolean DEBUG = false;

    /**
     * Returns the string in the single projected column of the first row for uri. It returns null
     * when the cursor is null or empty, and also when the query or column lookup throws, because
     * the exception is caught and only logged.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        NativeCipher.applyKey("2911140317", "vuuwvuvvv");
        Cursor cursor = null;
        String[] projection = new String[]{NativeCipher.applyKey("2A13140317", "uwuwvuuwv")};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the column is absent; the catch below turns that
                // into a null result.
                int index = cursor.getColumnIndexOrThrow(NativeCipher.applyKey("2A13170314", "uwvwuuuww"));
                return cursor.getString(index);
            }
        } catch (Exception e) {
            // Exceptions can carry a null message, so a fixed text is logged in that case.
            Log.e(NativeCipher.applyKey("12130132160116361919031818571005071907", "uvuvwuwuv"), e.getMessage() != null ? e.getMessage() : NativeCipher.applyKey("1205041A04561D170607121811", "wwvuvvuvv"));
        } finally {
            // This runs on every exit path, including the early return inside the try, so the
            // cursor is always closed once it was obtained.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * The branch order matters: document Uris are tested before the plain content and file
     * schemes. Any Uri that no branch resolves falls through to uri.toString() at the end.
     */
    public static String getPath(final Context context, final Uri uri) {

        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Assumes the document id contains the separator; split[1] is read without a
                // length check.
                final String[] split = docId.split(NativeCipher.applyKey("4C", "vuvvuwvuu"));
                final String type = split[0];
                // When the type does not match, this branch returns nothing and control reaches
                // the final uri.toString().
                if (NativeCipher.applyKey("05041E1816040C", "uvwuwvuwv").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + NativeCipher.applyKey("59", "vvwuvvuvv") + split[1];
                }
            } else if (isIdBasedDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = null;
                if (!TextUtils.isEmpty(id)) {
                    // Ids with this prefix are returned directly, after replaceFirst removes a
                    // pattern from them, with no query.
                    if (id.startsWith(NativeCipher.applyKey("0717024D", "uvuwuwuwu"))) {
                        return id.replaceFirst(NativeCipher.applyKey("0416004C", "vwwvuuvwu"), "");
                    }
                    if (id.startsWith(NativeCipher.applyKey("1A06104F", "wuvuvuuwv"))) {
                        // Drops a leading prefix by its length, so the rest can be parsed as a
                        // number.
                        id = id.substring(NativeCipher.applyKey("1A04134D", "wwuwwuvvw").length());
                    }
                    try {
                        // A non-numeric id returns null here. An empty id skips this block and
                        // leaves contentUri null for getDataColumn.
                        contentUri = ContentUris.withAppendedId(Uri.parse(NativeCipher.applyKey("151A18031319024C5959111900181B191712055A0602141B1F1529121A01191A18171205", "vuvwvwvvv")), Long.valueOf(id));
                    } catch (NumberFormatException e) {
                        // 文档 id 不是数字
                        return null;
                    }
                }

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaStoreDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(NativeCipher.applyKey("4F", "uuuvuvwww"));
                final String type = split[0];
                Uri contentUri = null;
                // An unrecognized type leaves contentUri null. getDataColumn then catches the
                // resulting failure and returns null.
                if (NativeCipher.applyKey("1F18161110", "vuwvuvuwu").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (NativeCipher.applyKey("001C121318", "vuvvwvuwv").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (NativeCipher.applyKey("1402111E19", "uwuwvwvvu").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                NativeCipher.applyKey("291C114A4A", "vuuwuwvuv");
                selection = NativeCipher.applyKey("2A1F13484A", "uvwuuwvwu");
                // The part of the document id after the separator becomes the single selection
                // argument.
                selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            } else {
                try {
                    // Document Uris from any other authority yield their raw document id.
                    return DocumentsContract.getDocumentId(uri);
                } catch (Exception e) {
                    Log.e(NativeCipher.applyKey("101202571219140018121902571F12571007051804", "wwvwvvwuu"), e.getMessage());
                }
            }
        } else if (NativeCipher.applyKey("14181901131B03", "wwwuvuwww").equalsIgnoreCase(uri.getScheme())) {
            // For one specific authority, the last path segment is returned instead of querying
            // the provider.
            if (usesLastPathSegment(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (NativeCipher.applyKey("131C1912", "uuuwvuvwv").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback for unmatched schemes, and for document branches that did not return.
        return uri.toString();
    }


    /**
     * An empty target directory makes copyFileFromUri write into the external cache directory.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        return copyFileFromUri(context, uri, "");
    }


    /**
     * File-scheme Uris are wrapped without copying. Content-scheme Uris are copied, and the copy
     * is returned only after it completes; any other scheme returns null. getScheme() is
     * dereferenced directly, so the Uri must have a scheme.
     */
    public static File copyFileFromUri(Context context, Uri fileUri, String fileTargetDir) {
        File fileTarget = null;
        if (fileUri.getScheme().equals(NativeCipher.applyKey("131C1913", "uuuvvuuuu"))) {

            fileTarget = new File(fileUri.getPath());

        } else if (fileUri.getScheme().equals(NativeCipher.applyKey("161A1B01121B01", "uuuuwuuvu"))) {

            ContentResolver content = context.getContentResolver();
            Cursor cursor = content.query(fileUri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                String filename = cursor.getString(cursor.getColumnIndex(NativeCipher.applyKey("2A121F050519160C2A1B171B13", "uvvvuuwuu")));

                InputStream input = null;
                FileOutputStream output = null;
                try {
                    input = content.openInputStream(fileUri);

                    // 只取文件名部分,避免写到目标目录之外
                    String safeName = new File(filename).getName();
                    File target;
                    if (!TextUtils.isEmpty(fileTargetDir)) {
                        target = new File(fileTargetDir, safeName);
                    } else {
                        target = new File(context.getExternalCacheDir().getAbsolutePath(), safeName);
                    }

                    output = new FileOutputStream(target);

                    byte[] buffer = new byte[1024];
                    int read;

                    // Copies in 1 KB chunks and stops when read returns -1 at end of stream.
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }

                    // 复制完成后才返回目标文件,复制失败时返回 null
                    fileTarget = target;
                    // The finally block closes both streams again. Closeable states that a second
                    // close has no effect.
                    output.close();
                    input.close();
                } catch (Exception e) {
                    // Any failure while opening, creating or copying leaves fileTarget null.
                    e.printStackTrace();
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException ignored) {
                    }
                }

            }
            // Closed whether or not moveToFirst found a row.
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileTarget;
    }


    public static boolean isStorageDocument(Uri uri) {
        // Matches the Uri authority exactly; a Uri with a null authority never matches.
        return NativeCipher.applyKey("1418185B17181205191E135B100E02130518161B0601190417101359131A16031B13190204", "wwuuvvvwv").equals(uri.getAuthority());
    }

    public static boolean isIdBasedDocument(Uri uri) {
        return NativeCipher.applyKey("14181B5816191205191E1358060518001E1212050558131801191A1816120559131914031A12180204", "wwvvwwvwv").equals(uri.getAuthority());
    }

    public static boolean isMediaStoreDocument(Uri uri) {
        return NativeCipher.applyKey("141A1B5B141B1107181E115805071A031C131207055B1810111C16591119160018101B0304", "wuvuuuuuw").equals(uri.getAuthority());
    }

    /**
     * True if the authority equals either of two constants.
     */
    public static boolean matchesDocumentAuthorities(Uri uri) {
        return NativeCipher.applyKey("14181A5B121918111B1259161B1104181F13591607050658131914045904011A04161112", "wwwuuvwvw").equals(uri.getAuthority()) || NativeCipher.applyKey("161A185B101A18121B105B141B1307181C135B140505045B131A14065B060118071612125B19101216160E", "uuuuwuwuw").equals(uri.getAuthority());
    }

    /**
     * Used by getPath's content-scheme branch to pick the last path segment over a query.
     */
    public static boolean usesLastPathSegment(Uri uri) {
        return NativeCipher.applyKey("1518185B11191A101A1359141B12041A1E12581605050558051F190218065B15191B03131803", "vwuuvvuwv").equals(uri.getAuthority());
    }
}
