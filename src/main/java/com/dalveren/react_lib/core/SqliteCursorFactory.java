/*
 * Runs raw SQL on SQLiteDatabase and supports cancelling a query through a platform
 * CancellationSignal held in CancelSignal.
 */
package com.dalveren.react_lib.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class SqliteCursorFactory extends RawQueryCursorFactory {
    public static class CancelSignal implements CancellableQuery.Cancellable {
        public final CancellationSignal signal = new CancellationSignal();

        public static CancellationSignal getSignal(CancelSignal cancelSignal) {
            return cancelSignal.signal;
        }

        @Override
        public void cancel() {
            this.signal.cancel();
        }
    }

    @Override
    public CancellableQuery.Cancellable createCancellable() {
        return new CancelSignal();
    }

    @Override
    public Cursor query(SQLiteDatabase database, String sql, String[] selectionArgs, CancellableQuery.Cancellable cancellable) {
        // A null cancellable runs the query with no way to cancel it. Any other value must be a
        // CancelSignal from createCancellable, or the cast throws ClassCastException.
        if (cancellable == null) {
            return database.rawQuery(sql, selectionArgs);
        }
        return database.rawQuery(sql, selectionArgs, CancelSignal.getSignal((CancelSignal) cancellable));
    }
}
