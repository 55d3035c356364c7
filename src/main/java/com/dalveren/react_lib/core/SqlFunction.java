/*
 * Maps an ORMLite DatabaseResults to one value and may throw SQLException.
 */
package com.dalveren.react_lib.core;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

public interface SqlFunction<T> {

    T apply(DatabaseResults results) throws SQLException;
}
