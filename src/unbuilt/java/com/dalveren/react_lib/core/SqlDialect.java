/*
 * Contract for a database dialect. It appends SQL fragments such as identifiers, quoted and string
 * literals, numbers, numeric ranges, end clauses and semicolons to a caller's StringBuilder. It
 * also fills create and drop output for field definitions, maps fields to persisters and queries,
 * creates Dao objects and reports supported features through boolean methods.
 */
package com.dalveren.react_lib.core;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.List;

public interface SqlDialect {
    void closeResources() throws SQLException;

    void addColumns(FieldDef fieldDef, List<String> list, List<String> list1);

    void appendEndClause(StringBuilder sb);

    void appendIdentifier(StringBuilder sb, String str);

    void appendLong(StringBuilder sb, long value);

    /**
     * end is a boxed Long, so it can be null, while start is a primitive and always has a value.
     */
    void appendNumericRange(StringBuilder sb, long start, Long end);

    void appendQuoted(StringBuilder sb, String str);

    void appendSemicolon(StringBuilder sb);

    void appendStringLiteral(StringBuilder sb, String str);

    /**
     * Unlike the other append methods, this one declares SQLException, so building a table
     * definition can fail.
     */
    void appendTableDefinition(String sql, StringBuilder sb,
                               FieldDef fieldDef, List<String> list,
                               List<String> list2,
                               List<String> list3,
                               List<String> list4) throws SQLException;

    FieldQuery buildFieldQuery(DataPersister dataPersister, FieldDef fieldDef);

    <T> Dao<T> createDao(RecordStore recordStore, Class<T> clazz) throws SQLException;

    /**
     * Returns void, so any output reaches the caller only through the passed lists or a thrown
     * SQLException.
     */
    void createTables(FieldDef[] array,
                      List<String> list,
                      List<String> list2,
                      List<String> list3,
                      List<String> list4) throws SQLException;

    /**
     * Takes the same argument shape as createTables.
     */
    void dropTables(FieldDef[] array,
                    List<String> list,
                    List<String> list2,
                    List<String> list3,
                    List<String> list4) throws SQLException;

    void registerDriver(Driver jdbcDriver);

    DataPersister resolveQuery(DataPersister dataPersister, FieldDef fieldDef);

    boolean matchesTableName(String tableName, String generatedTableName);

    String escapeName(String str);

    String getCatalog();

    String getDriverName();

    String getVersion();

    String qualifyName(String name, FieldDef fieldDef);

    /**
     * Each supports method takes no argument, so its answer cannot vary with the query being
     * built.
     */
    boolean supportsAlterTable();

    boolean supportsBatchUpdates();

    boolean supportsCaseSensitive();

    boolean supportsExtendedTypes();

    boolean supportsForeignKeys();

    boolean supportsGeneratedKeys();

    boolean supportsJoins();

    boolean supportsNullOrdering();

    boolean supportsPreparedStatements();

    boolean supportsReturning();

    boolean supportsSavepoints();

    boolean supportsSchemas();

    boolean supportsSubqueries();

    boolean supportsTransactions();

    boolean supportsUpsert();

    boolean supportsViews();
}
