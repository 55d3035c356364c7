/*
 * Contract for database queries that can be cancelled. An implementation first creates a
 * Cancellable, and that same object is then passed to query along with the SQL and its arguments.
 */
package com.dalveren.react_lib.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 封装数据库查询接口，以支持{@link Cancellable}回调。
 */
public interface CancellableQuery {

    /**
     * 创建一个 cancellable 回调。
     */
    Cancellable createCancellable();

    /**
     * 利用给定的信息请求本地数据。
     */
    Cursor query(SQLiteDatabase db, String sql, String[] selectionArgs, Cancellable cancellable);

    /**
     * 可取消查询的回调。
     */
    interface Cancellable {
        void cancel();
    }
}
