package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

import java.sql.SQLException;

public class StringSqlType extends NumericDataType {
    /**
     * Shared instance; getInstance always returns this one.
     */
    public static final StringSqlType INSTANCE = new StringSqlType();
    public static int maxLength = 255;


    public StringSqlType() {
        super(SqlType.STRING, new Class[]{String.class});
    }

    public StringSqlType(SqlType marker, Class<?>[] primaryClazzes) {
        super(marker, primaryClazzes);
    }

    public StringSqlType(SqlType marker) {
        super(marker);
    }

    /**
     * Return our singleton instance.
     */
    public static StringSqlType getInstance() {
        return INSTANCE;
    }

    @Override
    public int getSqlType() {
        // Reports maxLength, 255 unless reassigned. The field is static, so a change applies to
        // every instance.
        return maxLength;
    }

    @Override
    public Object sqlArgToJava(FieldDef fieldDef, String defaultStr) {
        // The default string is returned as is, with no parsing.
        return defaultStr;
    }

    @Override
    public Object resultToJava(FieldDef fieldDef, DbResults results, int columnPos) throws SQLException {
        return results.getString(columnPos);
    }
}
