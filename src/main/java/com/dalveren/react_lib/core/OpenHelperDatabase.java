/*
 * Adapts a SQLiteOpenHelper to ExoPlayer's DatabaseProvider by forwarding both database getters to
 * it.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.database.DatabaseProvider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * {@link DatabaseProvider} implementation that wraps a {@link SQLiteOpenHelper}.
 */
public final class OpenHelperDatabase implements DatabaseProvider {
    
    public final SQLiteOpenHelper helper;
    
    public OpenHelperDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public SQLiteDatabase getReadableDatabase() {
        // The helper may create or upgrade the database on first call, which can block.
        return helper.getReadableDatabase();
    }
    
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }
}
