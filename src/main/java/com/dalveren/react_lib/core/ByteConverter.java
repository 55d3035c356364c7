/*
 * Simple XML transform that converts between decimal text and Byte values.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

public class ByteConverter implements Transform<Byte> {
    public ByteConverter() {
    }

    @Override
    public Byte read(String text) {
        // Byte.valueOf throws NumberFormatException for text outside -128..127, for example "200".
        return Byte.valueOf(text);
    }

    @Override
    public String write(Byte iVal) {
        return iVal.toString();
    }
}
