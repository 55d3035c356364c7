/*
 * Closeable contract for a keyed store of DatabaseConnection records, with lookup, insert, update
 * and delete, several throwing SQLException, plus clearing and dialect metadata.
 */
package com.dalveren.react_lib.core;

import java.io.Closeable;
import java.sql.SQLException;

public interface RecordStore extends Closeable {
  boolean isCached(String key);

  boolean contains(String key);

  DatabaseConnection findByKey(String key) throws SQLException;

  DatabaseConnection fetch(String key) throws SQLException;

  void insert(DatabaseConnection item) throws SQLException;

  boolean update(DatabaseConnection item) throws SQLException;

  void delete(DatabaseConnection item);

  void clear();

  DatabaseConnection create(String key);

  SqlDialect getMetadata();
}
