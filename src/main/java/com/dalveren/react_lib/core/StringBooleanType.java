/*
 * ORMLite persister that stores a boolean in a string column as one character from a two-character
 * format. The first character means true and the second false, with "10" used when no format is
 * set. makeConfigObject checks the format once per field, and every conversion reads it back from
 * the field's config object.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BooleanType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

public class StringBooleanType extends BooleanType
{
    public static final StringBooleanType INSTANCE = new StringBooleanType();

    public StringBooleanType() {
        super(SqlType.STRING);
    }

    public static StringBooleanType getInstance() {
        return StringBooleanType.INSTANCE;
    }

    @Override
    public Object parseDefaultString(final FieldType fieldType, final String defaultString) {
        // Boolean.parseBoolean treats only "true", ignoring case, as true, so a default of "1" or
        // "yes" is stored as the false character.
        return this.javaToSqlArg(fieldType, Boolean.parseBoolean(defaultString));
    }

    @Override
    public Object resultToSqlArg(final FieldType fieldType, final DatabaseResults results, final int columnPos) throws SQLException {
        final String string = results.getString(columnPos);
        if (string == null) {
            return null;
        }
        // An empty stored string reads as the false character; a longer one is reduced to its
        // first character.
        if (string.length() == 0) {
            return ((String) fieldType.getDataTypeConfigObj()).charAt(1);
        }
        return string.charAt(0);
    }

    @Override
    public Object resultStringToJava(final FieldType fieldType, final String stringValue, final int columnPos) {
        if (stringValue.length() == 0) {
            return false;
        }
        return this.sqlArgToJava(fieldType, stringValue.charAt(0), columnPos);
    }

    @Override
    public Object javaToSqlArg(final FieldType fieldDef, final Object javaObject) {
        return ((String)fieldDef.getDataTypeConfigObj()).charAt(((boolean) javaObject) ? 0 : 1);
    }

    public static final String DEFAULT_FORMAT = "10";

    @Override
    public Object makeConfigObject(final FieldType fieldType) throws SQLException {
        final String format = fieldType.getFormat();
        if (format == null) {
            return "10";
        }
        // Requires exactly two different characters, since equal characters would make true and
        // false indistinguishable.
        if (format.length() != 2 || format.charAt(0) == format.charAt(1)) {
            throw new SQLException("Invalid boolean format must have 2 different characters that represent true/false like \"10\" or \"tf\": " + format);
        }
        return format;
    }

    @Override
    public Object sqlArgToJava(final FieldType fieldDef, final Object sqlArg, final int columnPos) {
        final String format = (String)fieldDef.getDataTypeConfigObj();
        // Any character other than the true one reads as false; with format "YN", "Y" gives true,
        // while "N" or "x" gives false.
        return (char)sqlArg == format.charAt(0);
    }
}
