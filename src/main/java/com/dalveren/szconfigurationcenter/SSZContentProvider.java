/*
 * Serves no data and exists only for onCreate, which the platform runs when the app process
 * starts. That step sets up the router holder with the application context and starts a remote
 * video config fetch. Every query and change method is a no-op that returns null or 0.
 */
package com.dalveren.szconfigurationcenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ArCatchRouterHolder;
import com.dalveren.react_lib.core.VideoConfigManager;

public class SSZContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        ArCatchRouterHolder.getOrCreate(getContext().getApplicationContext());
        VideoConfigManager.getInstance().fetchRemoteConfig();
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Reports zero rows affected, since nothing is stored.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
