/*
 * greenDAO open helper whose upgrade step hands the database to DbMigrationHelper.migrate. The
 * listener passed to migrate creates and drops all tables through TestBeanDaoMaster, and
 * TestBeanDao is the DAO class supplied to the migration.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.storage.db.impl.generate.TestBeanDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends TestBeanDaoMaster.BaseOpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The oldVersion and newVersion arguments are not passed on. The same migration call runs
        // for every upgrade.
        DbMigrationHelper.migrate(db, new DbMigrationHelper.RecreateTablesListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                TestBeanDaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                TestBeanDaoMaster.dropAllTables(db, ifExists);
            }
        }, TestBeanDao.class);
    }
}
