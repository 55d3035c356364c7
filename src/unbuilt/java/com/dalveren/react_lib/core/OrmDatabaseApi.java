/*
 * Contract for an object-relational layer over Android SQLite. It covers opening and closing,
 * table and database removal, and create, read, update and delete on mapped objects. Objects can
 * be handled one at a time, as collections, or filtered by WhereClause or QueryBuilder2. Several
 * writes take a ConflictAlgorithm that governs constraint clashes, and raw, readable and writable
 * SQLiteDatabase handles are exposed for direct work.
 */
package com.dalveren.react_lib.core;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface OrmDatabaseApi {
    @Deprecated
    boolean saveObject(Object obj);

    void close();

    long countByQuery(QueryBuilder2 queryBuilder2);

    <T> long count(Class<T> cls);

    <T> T findById(long id, Class<T> cls);

    <T> T findByName(String str, Class<T> cls);

    /**
     * Despite its name, this returns an UpgradableSqliteHelper rather than a query builder.
     */
    UpgradableSqliteHelper getQueryBuilder();

    SQLiteDatabase getRawDatabase();

    SQLiteDatabase getReadableDatabase();

    TableMapper getTableMapper();

    SQLiteDatabase getWritableDatabase();

    long insert(Object obj);

    long insertAndGetId(Object obj);

    <T> int insertAll(Collection<T> collection);

    int delete(Object obj);

    <T> int deleteAllOf(Class<T> cls);

    int deleteByWhere(WhereClause where);

    <T> int deleteCollection(Collection<T> collection);

    <E, T> boolean containsAllPairs(Collection<E> collection, Collection<T> collection2);

    <T> int deleteByClassWhere(Class<T> cls, WhereClause where);

    boolean dropTable(String str);

    <T> int deleteTable(Class<T> cls);

    boolean deleteDatabase(File file);

    /**
     * Runs a compiled SQLStatement against the database handle passed in, which need not be this
     * instance's own.
     */
    boolean execSql(SQLiteDatabase perDBA, SQLStatement sqlStatement);

    int saveWithConflict(Object obj, ConflictAlgorithm conflictAlgorithm);

    int update(Object obj);

    /**
     * Compiles SQL text with its bound args into a SQLStatement, the type that execSql accepts.
     */
    SQLStatement compileStatement(String str, Object[] args);

    /**
     * Updates the rows matched by where with columnValues, and conflictAlgorithm decides the
     * outcome when a constraint clashes.
     */
    int updateByWhere(WhereClause where, ColumnValues columnValues, ConflictAlgorithm conflictAlgorithm);

    int updateWithConflict(Object obj, ColumnValues columnValues, ConflictAlgorithm conflictAlgorithm);

    long insertWithConflict(Object obj, ConflictAlgorithm conflictAlgorithm);

    <T> int saveAll(Collection<T> collection);

    <T> int updateAll(Collection<T> collection);

    <T> int saveAllWithConflict(Collection<T> collection, ConflictAlgorithm conflictAlgorithm);

    <T> int insertAllWithConflict(Collection<T> collection, ConflictAlgorithm conflictAlgorithm);

    <T> int updateAllWithConflict(Collection<T> collection, ColumnValues columnValues, ConflictAlgorithm conflictAlgorithm);

    ArrayList<MappingRelation> queryRelations(Class cls, Class cls2, List<String> list);

    <T> ArrayList<T> queryAll(Class<T> cls);

    <T> ArrayList<T> queryList(QueryBuilder2<T> queryBuilder2);

    <T> int queryRange(Class<T> cls, long start, long end, String str);

    SQLiteDatabase openDatabase(String str, SQLiteDatabase.CursorFactory cursorFactory);

    OrmConfig getDatabaseConfig();

    boolean tableExists(Class<?> cls);

    boolean isOpen();
}
