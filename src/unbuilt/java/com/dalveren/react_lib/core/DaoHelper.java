/*
 * Wraps a DaoSession that a subclass opens in initSession. Each insert, insertOrReplace, update,
 * refresh, delete, deleteAll, queryRaw and loadAll call goes through ensureSession, which throws
 * RuntimeException until daoSession is set. openSession runs initSession and returns whatever
 * session that left, so callers open a session before any data call.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.bke.lib.storage.database.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public abstract class DaoHelper {
    /**
     * volatile, so a session that initSession sets on one thread is seen by data calls on other
     * threads.
     */
    public volatile DaoSession daoSession;
    public String userId;

    public void ensureSession() {
        if (this.daoSession == null) {
            throw new RuntimeException("initDaoSession first");
        }
    }

    public <T> long insert(T entity) {
        ensureSession();
        return this.daoSession.insert(entity);
    }

    public <T> long insertOrReplace(T entity) {
        ensureSession();
        return this.daoSession.insertOrReplace(entity);
    }

    public DaoSession openSession(Context context, String userId) {
        initSession(context, userId);
        return this.daoSession;
    }

    public <T> void refresh(T entity) {
        ensureSession();
        this.daoSession.refresh(entity);
    }

    public <T> void update(T entity) {
        ensureSession();
        this.daoSession.update(entity);
    }

    public <T> void deleteAll(Class<?> entityClass) {
        ensureSession();
        this.daoSession.deleteAll(entityClass);
    }

    public <T> void delete(T entity) {
        ensureSession();
        this.daoSession.delete(entity);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> queryRaw(Class<?> entityClass, String where, String selectionArg) {
        ensureSession();
        return this.daoSession.queryRaw((Class<T>) entityClass, where, selectionArg);
    }

    public abstract void initSession(Context context, String userId);

    public <T> List<T> loadAll(Class<T> entityClass) {
        ensureSession();
        return this.daoSession.loadAll(entityClass);
    }

    public <T> QueryBuilder<T> queryBuilder(Class<T> entityClass) {
        return this.daoSession.queryBuilder(entityClass);
    }
}
