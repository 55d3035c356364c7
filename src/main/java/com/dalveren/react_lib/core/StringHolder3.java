package com.dalveren.react_lib.core;

/**
 * Class for holding strings to use as value holder.
 */
public class StringHolder3 {

    /** Current string. */
    public String value;

    /**
     * Creates a new {@link StringHolder3} with given string
     *
     * @param str - string value.
     */
    public StringHolder3(final String str) {
        // The field is public and non-final, so holders may replace the value after construction.
        this.value = str;
    }

}
