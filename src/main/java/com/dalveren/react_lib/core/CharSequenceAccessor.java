/*
 * Binds a short value on a ValueHolder3 bean to XML text for JAXB. parse converts text into the
 * bean's short, print converts it back, and hasValue always reports that a value is present.
 */
package com.dalveren.react_lib.core;

public final class CharSequenceAccessor extends com.sun.xml.bind.v2.runtime.reflect.DefaultTransducedAccessor {

    @Override
    public boolean hasValue(Object bean) {
        return true;
    }

    @Override
    public void parse(Object bean, CharSequence value) {
        ((ValueHolder3)bean).setShortValue(com.sun.xml.bind.DatatypeConverterImpl._parseShort(value));
    }

    @Override
    public String print(Object bean) {
        return com.sun.xml.bind.DatatypeConverterImpl._printShort(((ValueHolder3)bean).getShortValue());
    }
}
