package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

/**
 * Converts Integers to and from XML text for Simple XML; read throws NumberFormatException for
 * text that is not a decimal integer.
 */
public class IntegerConverter implements Transform<Integer> {
    @Override
    public Integer read(String value) {
        return Integer.valueOf(value);
    }

    @Override
    public String write(Integer value) {
        return value.toString();
    }
}
