package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

/**
 * bean must be a ValueHolder and set values a HeldValue, else ClassCastException.
 */
public class ValueAccessor extends Accessor {
    public ValueAccessor() {
        super(HeldValue.class);
    }

    @Override
    public Object get(Object bean) {
        return ((ValueHolder) bean).objectValue;
    }

    @Override
    public void set(Object bean, Object value) {
        ((ValueHolder) bean).objectValue = (HeldValue) value;
    }
}
