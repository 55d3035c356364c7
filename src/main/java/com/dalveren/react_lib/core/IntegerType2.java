/*
 * Defines an ORMLite persister that stores Integer fields in an INTEGER column and reads them back
 * with getInt. It also parses default strings as integers and lets the field serve as a generated
 * id and in comparisons. One shared instance is exposed through getInstance.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

/**
 * Data type for {@link Integer} values.
 */
public class IntegerType2 extends BaseDataType {

  public static final IntegerType2 singleTon = new IntegerType2();

  public static IntegerType2 getInstance() {
    return singleTon;
  }

  public IntegerType2() {
    super(SqlType.INTEGER, new Class[] { Integer.class });
  }

  public IntegerType2(SqlType sqlType, Class<?>[] classes) {
    super(sqlType, classes);
  }

  @Override
  public Object moveToNextValue(Object javaObject) {
    // Gives the next version value: null starts the count at 1, and any other value grows by one,
    // so 41 becomes 42.
    if (javaObject == null) {
      return 1;
    } else {
      return ((Integer) javaObject) + 1;
    }
  }

  @Override
  public boolean isValidGeneratedType() {
    return true;
  }

  @Override
  public boolean isEscapedValue() {
    // Integer values are written into SQL unquoted.
    return false;
  }

  @Override
  public Object convertIdNumber(Number number) {
    // Generated ids may arrive as any Number type and are narrowed to int with intValue.
    return number.intValue();
  }

  @Override
  public boolean isComparable() {
    return true;
  }

  @Override
  public Object parseDefaultString(FieldType configHolder, String defaultStr) {
    // A default string that is not a valid integer makes parseInt throw NumberFormatException.
    return Integer.parseInt(defaultStr);
  }

  @Override
  public Object resultToSqlArg(FieldType configHolder, DatabaseResults results, int columnPos)
      throws SQLException {
    return results.getInt(columnPos);
  }
}
