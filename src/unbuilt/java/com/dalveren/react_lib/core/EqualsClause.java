/*
 * Writes the SQL text for an equality test. appendOperator emits "= " and appendValue emits the
 * value's string form plus a space, so a value 5 contributes "5 ". dialect, configHolder and
 * argList are not used by appendValue.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;
import java.util.List;

/**
 * Equals where clause.
 *
 */
public class EqualsClause extends BinaryComparison {

    public EqualsClause(String columnName, ConfigHolder2 configHolder, String operation) throws
            SQLException {
        super(columnName, configHolder, operation, true);
    }

    @Override
    public void appendValue(SqlDialect dialect, ConfigHolder2 configHolder, StringBuilder sb,
                               List<DbFieldAccessor> argList, Object value) {
        sb.append(value);
        sb.append(' ');
    }

    @Override
    public void appendOperator(StringBuilder sb) {
        sb.append("= ");
    }

}
