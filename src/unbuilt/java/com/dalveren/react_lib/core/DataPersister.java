/*
 * Describes how one Java value type maps to a SQL column: type code, names, nullability and
 * default, conversion each way through javaToSql and resultToJava, and flags for ids, versioning,
 * arrays, enums and self-references.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.sql.SQLException;

public interface DataPersister extends ValueConverter {

    int getSqlType();

    boolean isPrimitive();

    String getName();

    boolean isEqual(Object left, Object right);

    boolean isArray();

    Object javaToSql(Object javaObject) throws SQLException;

    boolean isEnumType();

    Object resultToJava(FieldDef fieldDef) throws SQLException;

    boolean isNullable();

    Class<?> getJavaClass();

    Object getDefaultValue();

    Class<?>[] getParameterTypes();

    boolean isComparable();

    boolean isSelfReferencing();

    boolean isReadOnly();

    boolean canAccessField(Field field);

    String[] getColumnNames();

    boolean isIdSequence();

    boolean isVersioned();

    Object convertNumber(Number number);
}
