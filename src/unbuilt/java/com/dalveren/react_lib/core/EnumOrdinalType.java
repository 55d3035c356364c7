/*
 * ORMLite persister that stores an enum field as its integer ordinal. makeConfig builds a map from
 * each constant's ordinal to the constant, and toJavaValue reads that map from the field's config
 * object to turn a stored integer back into the enum. EnumPersisterBase.lookupEnum handles misses
 * through the field's unknown-enum value. Because rows hold ordinals, reordering or inserting
 * constants changes which constant existing rows map to.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class EnumOrdinalType extends EnumPersisterBase {

    public static final EnumOrdinalType INSTANCE = new EnumOrdinalType();

    public EnumOrdinalType() {
        super(SqlType.INTEGER);
    }

    public EnumOrdinalType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public static EnumOrdinalType getInstance() {
        return INSTANCE;
    }

    @Override
    public Class<?> getJavaClass() {
        return Integer.TYPE;
    }

    @Override
    public boolean usesStreamValues() {
        return false;
    }

    @Override
    public Object toSqlArg(ColumnConfig fieldType, Object javaObject) {
        Enum<?> enumVal = (Enum<?>) javaObject;
        // Stores the ordinal: the third constant is written as 2.
        return enumVal.ordinal();
    }

    @Override
    public Object makeConfig(ColumnConfig fieldType) throws SQLException {
        Map<Integer, Enum<?>> ordMap = new HashMap<>();
        Class<?> fieldClass = fieldType.getFieldClass();
        Enum<?>[] enums = (Enum<?>[]) fieldClass.getEnumConstants();
        // A field class that is not an enum has no constants, so configuration fails here.
        if (enums == null) {
            throw new SQLException("Field " + fieldType + " improperly configured as type " + this);
        } else {
            Enum<?>[] arrenum = enums;
            int n = enums.length;
            int n2 = 0;
            while (n2 < n) {
                Enum<?> val = arrenum[n2];
                ordMap.put(val.ordinal(), val);
                ++n2;
            }
            return ordMap;
        }
    }

    @Override
    public Object readSqlArg(ColumnConfig fieldType, QueryResults results, int columnPos) throws SQLException {
        return results.getInt(columnPos);
    }

    @Override
    public Object parseDefault(ColumnConfig fieldType, String defaultStr) {
        return Integer.parseInt(defaultStr);
    }

    @Override
    public Object toJavaValue(ColumnConfig fieldType, Object sqlArg, int columnPos) throws SQLException {
        if (fieldType == null) {
            // Without field metadata, the raw integer is returned unconverted.
            return sqlArg;
        }
        Integer ordinal = (Integer)sqlArg;
        Map<Integer, Enum<?>> ordMap = (Map)fieldType.getConfigObject();
        // With no prepared map, lookupEnum gets a null match and decides from the unknown-enum
        // value.
        if (ordMap == null) {
            return EnumPersisterBase.lookupEnum(fieldType, ordinal, null, fieldType.getUnknownEnumValue());
        }
        Enum<?> enumVal = ordMap.get(ordinal);
        return EnumPersisterBase.lookupEnum(fieldType, ordinal, enumVal, fieldType.getUnknownEnumValue());
    }
}
