package com.dalveren.react_lib.core;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads throw SQLException while close throws IOException, so callers handle both.
 */
public interface RowCursor<T> extends TypedCloseable<T> {

  T readNext() throws SQLException;

  List<T> readAll() throws SQLException;

  int getRowCount();

  String[] getColumnNames();

  @Override
  void close() throws IOException;
}
