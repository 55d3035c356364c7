package com.dalveren.react_lib.core;

public class IntegerConverter implements Converter<Integer> {
    @Override
    public Integer parse(String value) {
        // Throws NumberFormatException for null or non-numeric text.
        return Integer.valueOf(value);
    }

    @Override
    public String format(Integer value) {
        // A null value throws NullPointerException.
        return value.toString();
    }
}
