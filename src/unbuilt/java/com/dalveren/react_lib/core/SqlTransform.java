/*
 * Callback that maps a DatabaseConnection to another one and may throw SQLException.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;

public interface SqlTransform {
  DatabaseConnection transform(DatabaseConnection connection) throws SQLException;
}
