/*
 * ORMLite string persister mapped to SqlType.LONG_STRING and exposed as a shared singleton, with
 * no default width and not usable as an id column.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

public class LongStringType extends StringType {

    public static final LongStringType INSTANCE2 = new LongStringType();

    public LongStringType() {
        super(SqlType.LONG_STRING);
    }

    public LongStringType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public static LongStringType getInstance() {
        return INSTANCE2;
    }

    @Override
    public int getDefaultWidth() {
        // Zero declares no default width for columns of this type.
        return 0;
    }

    @Override
    public boolean isAppropriateId() {
        return false;
    }

    @Override
    public Class<?> getPrimaryClass() {
        return String.class;
    }
}
