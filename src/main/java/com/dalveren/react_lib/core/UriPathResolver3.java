/*
 * Converts an Android Uri into a file-system path string, or null when no path can be found.
 * getPathFromUri branches on the kind of Uri: storage-access document Uris from the external
 * storage, downloads and media providers, plain content Uris, and file Uris. The provider cases
 * build a content Uri and call queryDataColumn, which reads the "_data" column of the first
 * matching row through the ContentResolver.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver3 {
    /**
     * Returns the first row's value, or null when the query yields no cursor or no rows;
     * getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the column.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String columnName = "_data";
        String[] projection = {columnName};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                return cursor.getString(columnIndex);
            }

            return null;
        } finally {
            // The finally block closes the cursor on every path, including a throw from the column
            // lookup.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * DocumentsContract.isDocumentUri arrived in API 19, hence the target annotation.
     */
    @TargetApi(19)
    public static String getPathFromUri(final Context context, final Uri uri) {
        final int version = Build.VERSION.SDK_INT;
        final String scheme = "content";
        final String fileScheme = "file";
        final String tag = ":";

        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // A document id such as "primary:DCIM/a.jpg" splits into the type "primary" and
                // the relative path "DCIM/a.jpg".
                final String[] split = docId.split(tag);
                final String type = split[0];
                // Only the primary volume is mapped, to the external storage root plus
                // "/DCIM/a.jpg"; other volumes drop out of the chain and return null.
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(tag);
                // For "image:31" the type is "image" and the row id is "31", which becomes the
                // argument of "_id=?".
                final String type = split[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    // From Android Q on, the content Uri of the primary external volume is used;
                    // earlier releases use the EXTERNAL_CONTENT_URI constant.
                    contentUri = version >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = version >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = version >= Build.VERSION_CODES.Q ? MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if (scheme.equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is queried as it is for its "_data" column.
            return queryDataColumn(context, uri, null, null);
        }

        // File
        else if (fileScheme.equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds the path, so no query is made.
            return uri.getPath();
        }

        // Document Uris from other authorities and Uris of any other scheme end here.
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
