/*
 * A ContentProvider used for its onCreate hook, which the platform runs at process start before
 * Application.onCreate. The hook sets up the router holder and the video config manager. Every
 * data method is a no-op that returns 0 or null, so the provider serves no data.
 */
package com.dalveren.react_lib.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppInitProvider extends ContentProvider {
    // Runs at process start to initialize app components.
    @Override
    public boolean onCreate() {

        // The router holder is created, or the existing one is fetched, using the application
        // context.
        ArCatchRouterHolder.getOrCreate(getContext().getApplicationContext());

        VideoConfigManager.getInstance().init();

        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        //noop
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        //noop
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        //noop
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
            @Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        //noop
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
            @Nullable String selection, @Nullable String[] selectionArgs) {
        //noop
        return 0;
    }
}
