/*
 * ORMLite double persister for SqlType.DOUBLE and the primitive double class; it is shared through
 * INSTANCE4 and reports itself as primitive.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

public class DoubleType2 extends DoubleType {
    public static final DoubleType2 INSTANCE4 = new DoubleType2();

    public static DoubleType2 getInstance4() {
        return INSTANCE4;
    }

    public DoubleType2() {
        super(SqlType.DOUBLE, new Class[] {double.class});
    }

    public DoubleType2(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    @Override
    public boolean isPrimitive() {
        return true;
    }
}
