/*
 * Lets ORMLite store java.sql.Date fields as date strings. Each value is converted to
 * java.util.Date before the inherited string conversion runs, and converted back afterwards.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;

import java.lang.reflect.Field;
import java.sql.Date;
import java.sql.SQLException;

public class DateStringType extends com.j256.ormlite.field.types.DateStringType {
    /**
     * Shared instance that getSingleton returns.
     */
    public static final DateStringType INSTANCE = new DateStringType();

    public DateStringType() {
        // The no-argument form always stores values in a STRING column.
        super(SqlType.STRING);
    }

    public DateStringType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public static DateStringType getSingleton() {
        return INSTANCE;
    }

    @Override
    public boolean isValidForField(Field field) {
        // Only fields declared exactly as java.sql.Date match. java.util.Date fields and
        // subclasses do not.
        return field.getType() == java.sql.Date.class;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        Date date = (Date) javaObject;
        // getTime keeps millisecond precision, so the inherited formatter receives the same
        // instant.
        return super.javaToSqlArg(fieldType, new java.util.Date(date.getTime()));
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object defaultResult, int columnPos) throws SQLException {
        java.util.Date date = (java.util.Date) super.sqlArgToJava(fieldType, defaultResult, columnPos);
        // The result is rebuilt from epoch milliseconds, so callers get a java.sql.Date.
        return new Date(date.getTime());
    }
}
