/*
 * ORMLite persister that stores java.sql.Timestamp fields through the string date type by
 * converting to and from java.util.Date at millisecond precision.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.DateStringType;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class TimestampType extends DateStringType {
  public static final TimestampType INSTANCE = new TimestampType();

  public static TimestampType getInstance() {
    return INSTANCE;
  }

  public TimestampType() {
    super(com.j256.ormlite.field.SqlType.STRING);
  }

  public TimestampType(SqlType sqlType, Class<?>[] clazzes) {
    super(sqlType, clazzes);
  }

  @Override
  public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
    // The value must be a non-null Timestamp; sub-millisecond nanos are dropped by getTime.
    Timestamp timestamp = (Timestamp) javaObject;
    return super.javaToSqlArg(fieldType, new Date(timestamp.getTime()));
  }

  @Override
  public Object sqlArgToJava(FieldType fieldType, Object results, int columnPos) throws SQLException {
    Date date = (Date)super.sqlArgToJava(fieldType, results, columnPos);
    // Rebuilds a Timestamp from the parsed Date, so the millisecond value round-trips.
    return new java.sql.Timestamp(date.getTime());
  }

  @Override
  public boolean isValidForField(Field field) {
    // Only fields declared exactly as java.sql.Timestamp qualify.
    return field.getType() == java.sql.Timestamp.class;
  }

  @Override
  public Object moveToNextValue(Object javaObject) {
    // Returns the current time, but adds one millisecond when the current value already equals it:
    // stored 1000 with the clock at 1000 gives 1001, so the next value always differs; a null
    // value gets the current time.
    long curTime = System.currentTimeMillis();
    return null == javaObject ? new java.sql.Timestamp(curTime) :
            (curTime != ((Timestamp)javaObject).getTime() ? new java.sql.Timestamp(curTime) : new java.sql.Timestamp(curTime + 1L));
  }
}
