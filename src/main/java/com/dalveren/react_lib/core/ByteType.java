/*
 * Maps Java Byte fields to ORMLite's SQL BYTE type, reading and parsing values as bytes; the
 * shared INSTANCE serves the default mapping.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

/**
 * Data type for byte values.
 */
public class ByteType extends BaseDataType {

    public static final ByteType INSTANCE = new ByteType();

    public ByteType() {
        super(SqlType.BYTE, new Class<?>[] { Byte.class });
    }

    /**
     * Lets a subclass bind the same conversions to another SQL type or Java classes.
     */
    public ByteType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    /**
     * Return the single instance of this class.
     */
    public static ByteType getInstance() {
        return INSTANCE;
    }

    /**
     * Byte values are written into SQL unquoted.
     */
    @Override
    public boolean isEscapedValue() {
        return false;
    }

    @Override
    public Object parseDefaultString(FieldType fieldOs, String sqlArg) {
        return Byte.parseByte(sqlArg);
    }

    @Override
    public Object resultToSqlArg(FieldType fieldOs, DatabaseResults results, int colPos) throws SQLException {
        return results.getByte(colPos);
    }

    /**
     * Narrows by keeping the low eight bits, so an id of 300 becomes 44.
     */
    @Override
    public Object convertIdNumber(Number argNumber) {
        return argNumber.byteValue();
    }
}
