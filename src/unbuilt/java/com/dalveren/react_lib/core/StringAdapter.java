package com.dalveren.react_lib.core;

/**
 * Every bean is accepted here, but setValue and getValue cast to ValueHolder3, so any other type
 * throws ClassCastException.
 */
public final class StringAdapter extends StringPropertyAccessor {
    @Override
    public boolean isValidTarget(Object bean) {
        return true;
    }

    @Override
    public void setValue(Object bean, CharSequence value) {
        ValueHolder3 h = (ValueHolder3) bean;
        h.byteValue = com.sun.xml.bind.a.ۥ(value);
    }

    @Override
    public String getValue(Object bean) {
        ValueHolder3 h = (ValueHolder3) bean;
        return com.sun.xml.bind.a.ᗮ(h.byteValue);
    }
}
