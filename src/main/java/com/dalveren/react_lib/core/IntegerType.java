/*
 * Declares an ORMLite field type for primitive int bound to SqlType.INTEGER, with one shared
 * INSTANCE5 returned by getInstance6. The second constructor lets subclasses pass another SQL type
 * and class list.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

public class IntegerType extends IntegerType2 {

    public static final IntegerType INSTANCE5 = new IntegerType();

    public IntegerType() {
        super(SqlType.INTEGER, new Class[]{int.class});
    }

    public IntegerType(SqlType sqlType, Class<?>[] classArr) {
        super(sqlType, classArr);
    }

    public static IntegerType getInstance6() {
        return INSTANCE5;
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }
}
