/*
 * Builds an SQL equality clause for a field, writing "= " as its operator.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;

public class EqualsComparison extends BinaryComparison {
  public static final DbFieldAccessor DEFAULT_ARG = new NullArg();

  public EqualsComparison(String updateStr, FieldDef fieldDef, Object value) throws SQLException {
    // A null value becomes the shared NullArg, so the superclass always receives a non-null
    // argument.
    super(updateStr, fieldDef, value == null? DEFAULT_ARG: value, false);
  }

  @Override
  public void appendOperator(StringBuilder sb) {
    sb.append("= ");
  }
}
