/*
 * Singleton over greenDAO that opens a SQLite database lazily and routes entity operations to the
 * DAO registered for each entity's class. Helper, database, master and session live in static
 * fields, so all instances share them. init stores the context and database name and opens the
 * session. getMaster and getSession build the helper, then the database, then the master, then the
 * session, on first use. closeAll tears this chain down so the next access rebuilds it.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseManager implements MediaEngine {

  public static DbOpenHelper helper;
  public static volatile DatabaseManager instance;
  public static SQLiteDatabase database;
  public static TestBeanDaoMaster daoMaster;
  public static DaoSession2 daoSession;
  public String dbName;//数据库名字
  public Context context;

  /**
   * Double-checked locking on the volatile field means only the first caller constructs the
   * instance, even under concurrent calls.
   */
  public static DatabaseManager getInstance() {
    if (instance == null) {
      synchronized (DatabaseManager.class) {
        if (instance == null) {
          instance = new DatabaseManager();
        }
      }
    }
    return instance;
  }

  @Override
  public <T> List<T> loadAll2(Class<T> entityClass) {
    return getDao2(entityClass).loadAll();
  }

  @Override
  public <T> List<T> queryRaw2(Class<T> entityClass, String where, String... selectionArg) {
    return getDao2(entityClass).queryRaw(where, selectionArg);
  }

  @Override
  public <T> T load2(Class<T> entityClass, String key) {
    // The unchecked cast relies on the DAO registered for entityClass returning that class.
    return (T) getDao2(entityClass).load(key);
  }

  @Override
  public void update(Object entity) {
    // A List argument goes to the DAO of its first element's class and runs in one transaction; an
    // empty list throws IllegalArgumentException. insert2, delete2 and insertOrReplace2 follow the
    // same rule; for example, two beans of class A go through A's DAO.
    if (entity instanceof List) {
      List objList= (List) entity;
      if (objList.isEmpty()) throw new IllegalArgumentException("List Object Not Allow Empty!");
      getDao2(objList.get(0).getClass()).updateInTx(objList);
    } else {
      getDao2(entity.getClass()).update(entity);
    }
  }

  /**
   * init must come before any DAO call, because getMaster reads context and dbName. If a session
   * already exists, it is kept and the new name has no effect until closeAll.
   */
  @Override
  public void init(Context context, String dbName) {
    this.context = context;
    this.dbName = dbName;
    getSession();
  }

  @Override
  public SQLiteDatabase getDatabase() {
    // database is assigned only in getMaster and cleared by closeAll, so this throws before the
    // first session is opened or after closing.
    if (database == null) {
      throw new IllegalStateException("mHelper must be set during content provider is active");
    }
    return database;
  }

  public void clearSession() {
    if (daoSession != null) {
      daoSession.clear();
      daoSession = null;
    }
  }

  /**
   * The helper is closed before the session is cleared; nulling master and database afterwards
   * makes getSession reopen everything from the stored context and dbName.
   */
  public void closeAll() {
    closeHelper();
    clearSession();
    daoMaster = null;
    database = null;
  }

  public void closeHelper() {
    if (helper != null) {
      helper.close();
      helper = null;
    }
  }

  @Override
  public void insert2(Object entity) {
    if (entity instanceof List) {
      List objList= (List) entity;
      if (objList.isEmpty()) throw new IllegalArgumentException("List Object Not Allow Empty!");
      getDao2(objList.get(0).getClass()).insertInTx(objList);
    } else {
      getDao2(entity.getClass()).insert(entity);
    }
  }

  public final TestBeanDaoMaster getMaster() {
    if (daoMaster == null) {
      helper = new DbOpenHelper(context, dbName);
      // Opening the writable database creates or upgrades the schema through the helper before the
      // master wraps it.
      database = helper.getWritableDatabase();
      daoMaster = new TestBeanDaoMaster(database);
    }
    return daoMaster;
  }

  @Override
  public List<String> getAllTableNames() {
    List<String> tablesList = new ArrayList<>();
    // Table names come from every DAO the session knows, and calling this opens the database if it
    // is not yet open.
    Collection<AbstractDao<?, ?>> daoList = getSession().getAllDaos();
    if (daoList != null) {
      for (AbstractDao<?, ?> dao : daoList) {
        tablesList.add(dao.getTablename());
      }
    }
    return tablesList;
  }

  public final DaoSession2 getSession() {
    if (daoSession == null) {
      if (daoMaster == null) {
        daoMaster = getMaster();
      }
      daoSession = daoMaster.newSession();
    }
    return daoSession;
  }

  @Override
  public void delete2(Object entity) {
    if (entity instanceof List) {
      List objList= (List) entity;
      if (objList.isEmpty()) throw new IllegalArgumentException("List Object Not Allow Empty!");
      getDao2(objList.get(0).getClass()).deleteInTx(objList);
    } else {
      getDao2(entity.getClass()).delete(entity);
    }
  }

  @Override
  public void deleteAll2(Class<?> entityClass) {
    getDao2(entityClass).deleteAll();
  }

  @Override
  public void insertOrReplace2(Object entity) {
    if (entity instanceof List) {
      List objList= (List) entity;
      if (objList.isEmpty()) throw new IllegalArgumentException("List Object Not Allow Empty!");
      getDao2(objList.get(0).getClass()).insertOrReplaceInTx(objList);
    } else {
      getDao2(entity.getClass()).insertOrReplace(entity);
    }
  }

  public void setLogEnabled(boolean flag) {
    // These are static greenDAO flags, so they switch SQL and value logging for every query in the
    // process.
    QueryBuilder.LOG_SQL = flag;
    QueryBuilder.LOG_VALUES = flag;
  }

  @Override
  public void deleteByKey2(Class<?> entityClass, String key) {
    getDao2(entityClass).deleteByKey(key);
  }

  public AbstractDao getDao2(Class<? extends Object> entityClass) {
    return getSession().getDao(entityClass);
  }

}
