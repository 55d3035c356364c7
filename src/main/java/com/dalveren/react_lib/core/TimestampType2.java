/*
 * ORMLite persister for java.sql.Timestamp fields, stored as DATE. Values pass through unchanged
 * in both directions, and new version values come from the current clock.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.DateType;

import java.lang.reflect.Field;
import java.sql.Timestamp;

public class TimestampType2 extends DateType {
  public static final TimestampType2 INSTANCE = new TimestampType2();

  public TimestampType2() {
    super(SqlType.DATE, new Class[]{Timestamp.class});
  }

  @Override
  public Object moveToNextValue(Object value) {
    long timeNanos = System.currentTimeMillis();

    if (value == null) {
      return new Timestamp(timeNanos);
    } else if (timeNanos == ((Timestamp) value).getTime()) {
      return new Timestamp(timeNanos + 1);
    } else {
      return new Timestamp(timeNanos);
    }
  }

  public TimestampType2(SqlType sqlType, Class<?>[] classes) {
    super(sqlType, classes);
  }

  @Override
  public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
    return javaObject;
  }

  @Override
  public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
    return sqlArg;
  }

  @Override
  public boolean isValidForField(Field field) {
    // Only a field typed exactly as Timestamp qualifies; subclasses do not.
    return field.getType() == Timestamp.class;
  }

  public static TimestampType2 getInstance() {
    return INSTANCE;
  }
}
