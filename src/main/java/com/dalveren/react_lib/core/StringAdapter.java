/*
 * Converts the byte field of a ValueHolder3 to and from text with the JAXB datatype converter; the
 * bean is cast without a check, so any other type throws ClassCastException.
 */
package com.dalveren.react_lib.core;

public final class StringAdapter extends com.sun.xml.bind.v2.runtime.reflect.DefaultTransducedAccessor {
    @Override
    public boolean hasValue(Object bean) {
        return true;
    }

    @Override
    public void parse(Object bean, CharSequence value) {
        ValueHolder3 h = (ValueHolder3) bean;
        h.byteValue = com.sun.xml.bind.DatatypeConverterImpl._parseByte(value);
    }

    @Override
    public String print(Object bean) {
        ValueHolder3 h = (ValueHolder3) bean;
        return com.sun.xml.bind.DatatypeConverterImpl._printByte(h.byteValue);
    }
}
