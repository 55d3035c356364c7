package com.dalveren.react_lib.core;

import com.j256.ormlite.stmt.StatementBuilder;

import java.io.Closeable;
import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * Connection over statements, savepoints and transactions. closeQuietly, unlike close, declares no
 * checked exception.
 */
public interface DatabaseConnection extends Closeable {
    int UNSET_ID = -1;
    /**
     * One shared object for every user, since interface fields are implicitly static and final.
     */
    Object NO_VALUE_LOCK = new Object();

    boolean isClosed() throws SQLException;

    Savepoint setSavepoint(String name) throws SQLException;

    int update(String statement, Object[] args, FieldDef[] argFieldTypes, UpdateCallback callback) throws SQLException;

    void closeQuietly();

    void rollback(Savepoint savepoint) throws SQLException;

    long insert(String statement, Object[] args, FieldDef[] argFieldTypes) throws SQLException;

    boolean hasPendingTransaction() throws SQLException;

    boolean tableExists(String tableName) throws SQLException;

    void releaseSavepoint(Savepoint savepoint) throws SQLException;

    <T> Object queryForResult(String statement, Object[] args, FieldDef[] argFieldTypes, SqlFunction<T> mapper, QueryOptions options) throws SQLException;

    int executeUpdate(String statement, Object[] args, FieldDef[] argFieldTypes) throws SQLException;

    long queryForLong(String statement) throws SQLException;

    void setAutoCommit(boolean autoCommit) throws SQLException;

    boolean isAutoCommit() throws SQLException;

    int executeWithFlags(String statement, int flags) throws SQLException;

    CompiledStatement compileStatement(String statement, StatementBuilder.StatementType type, FieldDef[] argFieldTypes, int resultFlags, boolean cacheStore) throws SQLException;

    int executeRaw(String statement, Object[] args, FieldDef[] argFieldTypes) throws SQLException;
}
