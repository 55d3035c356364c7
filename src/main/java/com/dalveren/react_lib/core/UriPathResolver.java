/*
 * Turns an Android Uri into a file system path when it can. getPath sorts the Uri by document
 * authority or by scheme and rebuilds a MediaStore or downloads content Uri where needed. It hands
 * that Uri to getDataColumn, which reads the _data column of the first matching row. Any case it
 * cannot resolve yields null.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

public class UriPathResolver {

    /**
     * Returns null when the query gives no cursor or no rows. The finally block closes the cursor
     * on every exit, including when getColumnIndexOrThrow throws because the provider has no _data
     * column.
     */
    public static String getDataColumn(@NonNull Context context, Uri uri, String selection, String[] args) {

        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Returns the file system path for a document, content or file Uri, or null if it cannot be resolved.
     */
    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri) {

        // Read once so the Q-and-later branches below can pick the primary external volume URIs,
        // which is why the NewApi lint check is suppressed on this method.
        final int sdkVersion = Build.VERSION.SDK_INT;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // For a document ID such as primary:DCIM/a.jpg, the part before the colon names
                // the volume and the rest is the path under external storage. An ID with no colon
                // makes split[1] throw. Non-primary volumes fall through to the final null.
                String[] split = docId.split(":", -1);
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The document ID is parsed as a row number for the public downloads table; a
                // non-numeric ID throws NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = sdkVersion >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = sdkVersion >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = sdkVersion >= Build.VERSION_CODES.Q ? MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // Media types other than image, video or audio cannot be mapped to a table.
                if (contentUri == null)
                    return null;

                // split[1] is the row ID, matched against the _id column of the chosen media
                // table.
                return getDataColumn(context, contentUri, "_id=?", new String[]{ split[1] });
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Uris from this authority resolve to their last path segment instead of going through
            // a provider query.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    public static boolean isMediaDocument(@NonNull Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(@NonNull Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(@NonNull Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

}
