/*
 * Uses a content provider's creation callback as an early startup hook that passes the application
 * context to AGConnectInitializer, while every data operation is a stub that returns null or zero.
 */
package com.dalveren.react_lib.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class AGConnectInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Log.i("AGConnectProvider", "AGConnectInitializeProvider#onCreate");
        // Once the provider is registered, Android calls onCreate on the main thread before
        // Application.onCreate, so initialization runs early in startup.
        AGConnectInitializer.initialize(getContext());
        // Returning false reports the provider as not loaded, but the initialization above has
        // already run by then.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
