package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

/**
 * ORMLite data type that stores a Java String in a LONG_STRING column.
 */
public class LongStringType extends BaseDataType {

    public static final LongStringType INSTANCE2 = new LongStringType();

    public LongStringType() {
        super(SqlType.LONG_STRING);
    }

    public LongStringType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public static LongStringType getInstance2() {
        return INSTANCE2;
    }

    /**
     * Zero leaves the column without a default width.
     */
    @Override
    public int getDefaultWidth() {
        return 0;
    }

    @Override
    public boolean isEnumType() {
        return false;
    }

    @Override
    public Class<?> getJavaClass() {
        return String.class;
    }
}
