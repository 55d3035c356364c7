/*
 * Runs SQL through SQLiteDatabase.rawQuery with the given arguments. The cancellable argument is
 * ignored, and createCancellable returns null.
 */
package com.dalveren.react_lib.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RawQueryCursorFactory implements CancellableQuery {

    @Override
    public Cursor query(SQLiteDatabase db, String sql, String[] selectionArgs, CancellableQuery.Cancellable cancellable) {
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public CancellableQuery.Cancellable createCancellable() {
        return null;
    }
}
