/*
 * ORMLite argument holder that keeps its value in the object itself; valueSet tells a value set to
 * null apart from a value never set.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.BaseArgumentHolder;

public class QueryArgument extends BaseArgumentHolder {

  /**
   * Every setValue call sets this, even one with null; the no-argument and SqlType-only
   * constructors leave it false.
   */
  public boolean valueSet = false;
  public Object value = null;

  public QueryArgument() {
  }

  public QueryArgument(String columnName, Object value) {
    super(columnName);
    setValue(value);
  }

  public QueryArgument(SqlType sqlType, Object value) {
    super(sqlType);
    setValue(value);
  }

  public QueryArgument(SqlType sqlType) {
    super(sqlType);
  }

  public QueryArgument(Object value) {
    setValue(value);
  }

  @Override
  public void setValue(Object value) {
    this.valueSet = true;
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public boolean isValueSet() {
    return valueSet;
  }
}
