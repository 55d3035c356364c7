/*
 * ORMLite persister that maps Double fields to a DOUBLE column, reading stored values with
 * getDouble and parsing column defaults with Double.parseDouble.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

public class DoubleType extends BaseDataType {

    /**
     * Shared instance, also returned by getInstance.
     */
    public static final DoubleType INSTANCE = new DoubleType();

    public DoubleType() {
        super(SqlType.DOUBLE, new Class<?>[]{
                Double.class
        });
    }

    public DoubleType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public static DoubleType getInstance() {
        return INSTANCE;
    }

    @Override
    public Object parseDefaultString(FieldType field, String value) {
        // A default string that is not a number throws NumberFormatException here.
        return Double.parseDouble(value);
    }

    @Override
    public Object resultToSqlArg(FieldType field, DatabaseResults results, int columnIndex) throws SQLException {
        return Double.valueOf(results.getDouble(columnIndex));
    }

    @Override
    public boolean isEscapedValue() {
        // Values are written into generated SQL unquoted, as numbers.
        return false;
    }
}
