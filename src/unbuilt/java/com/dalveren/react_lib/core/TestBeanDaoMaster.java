/*
 * greenDAO master for a schema of version 1 with a single table, TestBeanDao. It registers that
 * DAO, creates or drops its table, and hands out DaoSession2 sessions built from the registered
 * DAO configs. openSession is the usual entry point: it opens the named database through
 * DevOpenHelper, whose upgrade path drops the table and recreates it empty, losing stored rows.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalveren.storage.db.impl.generate.TestBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TestBeanDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists set, this can run against a database that already has the table without
        // failing.
        TestBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        TestBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens a writable database, creating the table on first use through onCreate. It returns a
     * session with Session identity scope, so an entity loaded twice in that session resolves to
     * the same object.
     */
    public static DaoSession2 openSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DaoSession2 daoSession = new TestBeanDaoMaster(db).newSession();
        return daoSession;
    }

    public TestBeanDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public TestBeanDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO used by sessions must be registered here, because newSession builds its DAOs
        // from daoConfigMap.
        registerDaoClass(TestBeanDao.class);
    }

    @Override
    public DaoSession2 newSession() {
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {

        public BaseOpenHelper(Context context, String name) {
            // The stored version is compared with SCHEMA_VERSION to decide whether onUpgrade runs.
            super(context, name, SCHEMA_VERSION);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because the table cannot already exist on a freshly created database.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every upgrade discards all stored rows, and onCreate then rebuilds the empty table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
