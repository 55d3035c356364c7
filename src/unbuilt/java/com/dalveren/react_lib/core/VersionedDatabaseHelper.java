/*
 * Abstract base that opens a database file named from a subclass prefix and version, keeps named
 * entries, and reopens the database when the version changes. Errors go to a static handler, or
 * are rethrown wrapped when no handler is set. The constructor calls openDatabase, so subclass
 * overrides run before the subclass's own fields are initialised.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Locale;

public abstract class VersionedDatabaseHelper {
    public static ErrorCallback4 errorHandler;
    public ManagedDatabase database;
    public HashMap<String, DatabaseEntry> entries;
    /**
     * -1 means no database is open.
     */
    public long dbVersion = -1;

    public void close() {
        try {
            // Reset first, so the next openDatabase reopens even if a later closing step throws.
            dbVersion = -1;
            if (database == null) {
                return;
            }

            for (DatabaseEntry entry : this.entries.values()) {
                entry.release();
            }
            entries.clear();

            database.close();

            DatabaseState.clear();
            DatabaseState.reset();
        } catch (Throwable e) {
            handleError(e);
        }
    }

    public abstract String getDatabaseNamePrefix();

    public abstract ManagedDatabase createDatabase(String dbPath, VersionedDatabaseHelper adapter);

    public final void initEntries() {
        entries = new HashMap<>();
        createTables();
    }

    public abstract void createTables();

    public abstract long getVersion();

    public VersionedDatabaseHelper() {
        try {
            openDatabase();
        } catch (Throwable e) {
            handleError(e);
        }
    }

    public final void openDatabase() {
        long version = getVersion();
        // A negative version opens nothing.
        if (version < 0) {
            return;
        }

        if (dbVersion != version) {
            // Close only when a database was opened before.
            if (dbVersion >= 0) {
                close();
            }
            dbVersion = version;
            // Prefix "db_" with version 3 gives "db_3.db"; Locale.ENGLISH keeps the digits ASCII.
            String fileName = String.format(Locale.ENGLISH, getDatabaseNamePrefix() + "%d.db", dbVersion);
            database = createDatabase(fileName, this);
            // Entries are created by createTables before database.prepare runs.
            initEntries();
            database.prepare();
        }
    }

    public HashMap<String, DatabaseEntry> getEntries() {
        return this.entries;
    }

    public void putEntry(String key, DatabaseEntry value) {
        try {
            entries.put(key, value);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    public static void setErrorHandler(ErrorCallback4 handler) {
        errorHandler = handler;
    }

    public static void handleError(Throwable e) {
        if (errorHandler == null) {
            // With no handler set, every error propagates as an unchecked exception.
            throw new RuntimeException(e);
        }
        errorHandler.onError(e);
    }
}
