/*
 * ORMLite data persister that stores String fields as SqlType.STRING, keeps default values as the
 * given text and reads column values back with getString.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

public class StringSqlType extends BaseDataType {
    public static final StringSqlType INSTANCE = new StringSqlType();
    /**
     * Mutable and static, so changing it alters the default width that every instance returns,
     * INSTANCE included.
     */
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
    public int getDefaultWidth() {
        return maxLength;
    }

    /**
     * No conversion takes place: the default text itself is the stored default value.
     */
    @Override
    public Object parseDefaultString(FieldType fieldDef, String defaultStr) {
        return defaultStr;
    }

    @Override
    public Object resultToSqlArg(FieldType fieldDef, DatabaseResults results, int columnPos) throws SQLException {
        return results.getString(columnPos);
    }
}
