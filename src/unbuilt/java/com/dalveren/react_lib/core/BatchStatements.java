/*
 * Collects SQL update and insert statements, together with table/column/type entries, for a later
 * batch. Each list is created only on its first add and stays null until then, so any code reading
 * the public fields must handle null. hasPending tells whether there is something to run.
 */
package com.dalveren.react_lib.core;

import com.litesuits.orm.db.assit.SQLStatement;

import java.util.ArrayList;

public class BatchStatements {
    public ArrayList<SQLStatement> updates;
    public ArrayList<SQLStatement> inserts;
    public ArrayList<TableEntry> tables;

    public static class TableEntry {
        public String tableName;
        public String columnName;
        public String columnType;

        public TableEntry(String tableName, String columnName, String columnType) {
            this.tableName = tableName;
            this.columnName = columnName;
            this.columnType = columnType;
        }
    }

    public boolean addUpdate(SQLStatement statement) {
        if (updates == null) {
            updates = new ArrayList<SQLStatement>();
        }
        return updates.add(statement);
    }

    public boolean addInsert(SQLStatement statement) {
        if (inserts == null) {
            inserts = new ArrayList<SQLStatement>();
        }
        return inserts.add(statement);
    }

    /**
     * A null argument throws from ArrayList.addAll.
     */
    public boolean addAllInserts(ArrayList<SQLStatement> statements) {
        if (inserts == null) {
            inserts = new ArrayList<SQLStatement>();
        }
        return inserts.addAll(statements);
    }

    /**
     * An entry with a null table name is refused and returns false. A null entry itself throws.
     */
    public boolean addTable(TableEntry table) {
        if (table.tableName == null) {
            return false;
        }
        if (tables == null) {
            tables = new ArrayList<TableEntry>();
        }
        return tables.add(table);
    }

    /**
     * Needs at least one table entry and at least one insert or update. Statements without tables,
     * or tables without statements, give false.
     */
    public boolean hasPending() {
        return !CollectionChecks.isNullOrEmpty(tables)
                && (!CollectionChecks.isNullOrEmpty(inserts) || !CollectionChecks.isNullOrEmpty(updates));
    }

}
