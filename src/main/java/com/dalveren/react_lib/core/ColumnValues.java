package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;

public class ColumnValues {
    public String[] columns;
    public Map<String, Object> values = new HashMap<>();

    public ColumnValues(Map<String, Object> values) {
        // With a null or empty map, columns stays null and values stays an empty map. Otherwise
        // column order follows the map's iteration order, and the map itself is kept, not copied.
        if (!NullChecks.isNullOrEmpty(values)) {
            columns = new String[values.size()];
            int i = 0;
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                columns[i] = entry.getKey();
                i++;
            }
            this.values = values;
        }
    }

    /**
     * check that required columns not null
     *
     * @throws IllegalArgumentException when check fail
     */
    public boolean checkColumns() {
        // Only a null array is rejected; an empty one passes. Never returns false.
        if (columns == null) {
            throw new IllegalArgumentException("columns must not be null");
        }

        return true;
    }

    /**
     * Constructor with column names only; every column's value starts as null.
     *
     * @param columns Columns that interest to read
     */
    public ColumnValues(String[] columns) {
        this.columns = columns;
        // Repeated names stay in columns but share one map key.
        for (String column : columns) {
            values.put(column, null);
        }
    }

    /**
     * General constructor
     *
     * @param columns Column names.
     * @param values  Value of every columns, should correspondent with parameter
     *                <code>columns</code>
     * @throws IllegalArgumentException when length of columns not match length of values
     */
    public ColumnValues(String[] columns, Object[] values) {
        this.columns = columns;
        // With values null, every column maps to null. With a repeated column name, the last value
        // given wins.
        if (values != null) {
            if (columns.length != values.length) {
                throw new IllegalArgumentException("length of columns and values must be the same");
            }
            int i = 0;
            for (String column : columns) {
                this.values.put(column, values[i++]);
            }
        } else {
            for (String column : columns) {
                this.values.put(column, null);
            }
        }
    }

    /**
     * Returns the column's value
     */
    public Object getValue(String column) {
        // Null both for an unknown column and for a column whose value is null.
        return values.get(column);
    }
}
