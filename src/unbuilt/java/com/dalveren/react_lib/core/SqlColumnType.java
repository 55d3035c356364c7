/*
 * Column type contract that supplies a type name and appends column argument and definition SQL to
 * builders.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;
import java.util.List;

public interface SqlColumnType extends SqlTypeBase {

    public String getTypeName();

    void appendColumnArg(SqlDialect sqlDialect, StringBuilder statementBuilder, List<DbFieldAccessor> argList) throws SQLException;

    void appendColumnDefinition(StringBuilder statementBuilder);
}
