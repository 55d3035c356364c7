/*
 * ORMLite persister that stores java.util.Date fields as SqlType.DATE. Values go to the database
 * as java.sql.Timestamp and come back as Date. Default strings are parsed with the field's date
 * format, falling back to this class's default.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

import java.sql.SQLException;
import java.text.ParseException;

public class DateTypeHandler extends BaseDateType {

    /** Singleton instance of this class. */
    public static final DateTypeHandler INSTANCE = new DateTypeHandler();

    public DateTypeHandler() {
        super(SqlType.DATE, new Class<?>[] { java.util.Date.class });
    }

    public DateTypeHandler(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    /**
     * Get singleton type instance.
     */
    public static DateTypeHandler getInstance() {
        return INSTANCE;
    }

    public DateFormatHolder getDateFormatConfig() {
        return defaultFormat;
    }

    /**
     * Copies the epoch milliseconds into a Timestamp; a null or non-Date argument throws.
     */
    @Override
    public Object javaToSqlArg(FieldDef fieldDef, Object javaObject) {
        java.util.Date dateVal = (java.util.Date) javaObject;
        return new java.sql.Timestamp(dateVal.getTime());
    }

    @Override
    public Object sqlArgToJava(FieldDef fieldDef, Object sqlArg, int columnPos) {
        java.sql.Timestamp dateVal = (java.sql.Timestamp) sqlArg;
        return new java.util.Date(dateVal.getTime());
    }

    /**
     * Declares that a field of this type can act as a version field.
     */
    @Override
    public boolean isVersioned() {
        return true;
    }

    /**
     * Returns the column's Timestamp as it is, without converting it to a Date as sqlArgToJava
     * does.
     */
    @Override
    public Object resultToJava(FieldDef fieldDef, DbResults resultSet, int columnPos) throws SQLException {
        return resultSet.getTimestamp(columnPos);
    }

    /**
     * A parse failure is rethrown as an SQLException whose message names the default string and
     * the format used.
     */
    @Override
    public Object parseDefault(FieldDef fieldDef, String defaultStr) throws SQLException {
        DateFormatHolder holder = formatOrDefault(fieldDef, getDateFormatConfig());
        try {
            java.util.Date dateVal = parseDate(holder, defaultStr);
            return new java.sql.Timestamp(dateVal.getTime());
        } catch (ParseException parseException) {
            throw SqlExceptionFactory.create("Problems parsing default date string '" + defaultStr + "'"
                            + " using '" + holder + "'", parseException);
        }
    }
}
