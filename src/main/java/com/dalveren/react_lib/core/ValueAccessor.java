package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

/**
 * bean must be a ValueHolder3 and set values a EmptyHolder8, else ClassCastException.
 */
public class ValueAccessor extends Accessor {
    public ValueAccessor() {
        super(EmptyHolder8.class);
    }

    @Override
    public Object get(Object bean) {
        return ((ValueHolder3) bean).objectValue;
    }

    @Override
    public void set(Object bean, Object value) {
        ((ValueHolder3) bean).objectValue = (EmptyHolder8) value;
    }
}
