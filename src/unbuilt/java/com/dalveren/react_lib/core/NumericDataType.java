/*
 * Base persister that holds a SqlType and a list of accepted Java classes. getJavaClass and
 * canAccessField read that list. parseDefault converts a default string through stringToSqlArg and
 * then sqlArgToJava, both inherited. Most other methods return fixed values. isEqual is null-safe,
 * isIdSequence follows isSelfReferencing, and getDefaultValue always throws.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

import java.lang.reflect.Field;
import java.sql.SQLException;

public abstract class NumericDataType extends SqlTypeConverter implements FieldPersister {

    /**
     * Used by the one-argument constructor, making getJavaClass return null and canAccessField
     * accept every field.
     */
    public static final Class<?>[] EMPTY_CLASSES = new Class<?>[0];
    public final SqlType sqlType;
    public final Class<?>[] javaClasses;

    public NumericDataType(SqlType sqlType,
        Class<?>[] classes) {
        this.sqlType = sqlType;
        this.javaClasses = classes;
    }


    @Override
    public Class<?> getJavaClass() {
        // With several classes listed, only the first is reported.
        if (javaClasses.length == 0) {
            return null;
        } else {
            return javaClasses[0];
        }
    }

    @Override
    public boolean canAccessField(Field field) {
        if (javaClasses.length == 0) {
            return true;
        }
        Class<?>[] classes = javaClasses;
        int count = classes.length;

        for (int i = 0; i < count; ++i) {
            Class<?> clazz = classes[i];
            // For example, with classes {Number.class}, an Integer field is accepted, but an int
            // field is not, since Number.isAssignableFrom(int.class) is false.
            if (clazz.isAssignableFrom(field.getType())) {
                return true;
            }
        }
        return false;
    }

    public NumericDataType(SqlType sqlType) {
        this.sqlType = sqlType;
        this.javaClasses = EMPTY_CLASSES;
    }

    @Override public Object parseDefault(ColumnInfo fieldType, String defaultStr,
        int columnPos) throws SQLException {
        // The default text becomes a SQL argument first, then a Java value for the given column
        // position.
        return sqlArgToJava(fieldType, stringToSqlArg(fieldType, defaultStr), columnPos);
    }

    @Override public int getSqlType() {
        return 0;
    }

    @Override public boolean isPrimitive() {
        return true;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override public Object javaToSql(Object obj) throws SQLException {
        return null;
    }

    @Override public boolean isEnumType() {
        return true;
    }

    @Override public SqlType sqlType() {
        return sqlType;
    }

    @Override public Object resultToJava(ColumnInfo fieldType) throws SQLException {
        return null;
    }

    @Override public boolean isNullable() {
        return false;
    }

    /**
     * @throws IllegalStateException if this is called.
     */
    @Override public Object getDefaultValue() {
        throw new IllegalStateException("Should not have tried to generate this type");
    }

    @Override public Class<?>[] getParameterTypes() {
        return javaClasses;
    }

    @Override public boolean isComparable() {
        return false;
    }

    @Override public Object convertNumber(Number number) {
        return null;
    }

    @Override public boolean isSelfReferencing() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public String[] getColumnNames() {
        return null;
    }

    @Override public boolean isArray() {
        return false;
    }

    /**
     * Two nulls are equal, a single null is not, and otherwise v1.equals(v2) decides.
     */
    @Override public boolean isEqual(Object v1, Object v2) {
        if (v1 == null) {
            return (v2 == null);
        } else if (v2 == null) {
            return false;
        } else {
            return v1.equals(v2);
        }
    }

    @Override public boolean isIdSequence() {
        // Returns true here, and a subclass overriding isSelfReferencing changes this result too.
        return isSelfReferencing();
    }

    @Override public boolean isVersioned() {
        return false;
    }
}
