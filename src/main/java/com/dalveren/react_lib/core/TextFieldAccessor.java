/*
 * JAXB accessor that reads and writes ValueHolder3's floatValue as XML text, using
 * DatatypeConverterImpl's float parser and printer.
 */
package com.dalveren.react_lib.core;

public final class TextFieldAccessor extends com.sun.xml.bind.v2.runtime.reflect.DefaultTransducedAccessor {
    @Override
    public boolean hasValue(Object object) {
        // Reports a value present for every object, whatever floatValue holds.
        return true;
    }

    @Override
    public void parse(Object object, CharSequence newText) {
        ((ValueHolder3) object).floatValue = com.sun.xml.bind.DatatypeConverterImpl._parseFloat(newText);
    }

    @Override
    public String print(Object object) {
        return com.sun.xml.bind.DatatypeConverterImpl._printFloat(((ValueHolder3) object).floatValue);
    }
}
