package com.dalveren.react_lib.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates no tables of its own; schema changes come only through the upgrade listener.
 */
public class UpgradableSqliteHelper extends SQLiteOpenHelper {
    public OnUpgradeListener listener;

    public UpgradableSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, OnUpgradeListener onUpgradeListener) {
        super(context, name, factory, version);
        this.listener = onUpgradeListener;
    }

    /**
     * Called when the database needs to be upgraded. The implementation
     * should use this method to drop tables, add tables, or do anything else it
     * needs to upgrade to the new schema version.
     *
     * @param sqLiteDatabase the database to be updated.
     * @param oldVersion     the old database version.
     * @param newVersion     the new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The stored version becomes newVersion after this returns, so with no listener those
        // steps never run for this database.
        if (listener != null) listener.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should happen.
     *
     * @param db The database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Called inside the helper's upgrade transaction, and only when oldVersion is below
     * newVersion.
     */
    public interface OnUpgradeListener {
        void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);

    }
}
