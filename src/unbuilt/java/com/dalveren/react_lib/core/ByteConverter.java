package com.dalveren.react_lib.core;

public class ByteConverter implements Converter<Byte> {
    public ByteConverter() {
    }

    @Override
    public Byte parse(String text) {
        // Throws NumberFormatException for null, non-decimal text, or values outside -128..127.
        return Byte.valueOf(text);
    }

    @Override
    public String format(Byte iVal) {
        // A null value throws NullPointerException.
        return iVal.toString();
    }
}
