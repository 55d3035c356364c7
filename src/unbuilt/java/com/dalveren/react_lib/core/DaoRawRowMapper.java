/*
 * Builds one entity from a raw result row: the dao creates a blank instance, and each column's
 * string is parsed and assigned through the field definition named after that column.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;

public class DaoRawRowMapper<T, ID> implements RawRowMapper<T> {

    public final Dao<T, ID> dao;

    public DaoRawRowMapper(Dao<T, ID> dao) {
        this.dao = dao;
    }

    @Override
    public T mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
        T rowObject = dao.createInstance();
        // Columns past the end of resultColumns are skipped, so a short row leaves those fields as
        // createInstance made them.
        for (int i = 0; i < columnNames.length; i++) {
            if (i < resultColumns.length) {
                FieldDef fieldDef = dao.getFieldDef(columnNames[i]);
                fieldDef.assignField(rowObject, fieldDef.parseValue(resultColumns[i], i), false, null);
            }
        }
        return rowObject;
    }
}
