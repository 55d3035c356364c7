/*
 * Adapts the boolean value of a ValueHolder3 to the JAXB Accessor contract, reading it boxed as a
 * Boolean and writing it back.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

public class BooleanPropertyAccessor extends Accessor {

    public BooleanPropertyAccessor() {
        super(Boolean.class);
    }

    @Override
    public Object get(Object bean) {
        // The bean must be a ValueHolder3; any other type throws ClassCastException.
        return ((ValueHolder3) bean).getBooleanValue();
    }

    /**
     * A null value stores BooleanDefaults.booleanDefault; unboxing null directly would throw
     * NullPointerException.
     */
    @Override
    public void set(Object bean, Object value) {
        ((ValueHolder3) bean).setBooleanValue((value == null)
                ? BooleanDefaults.booleanDefault : ((Boolean) value).booleanValue());
    }
}
