package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

public class BooleanPropertyAccessor extends Accessor {

    public BooleanPropertyAccessor() {
        super(Boolean.class);
    }

    @Override
    public Object get(Object bean) {
        // The bean must be a MutableFloat; any other type throws ClassCastException.
        return ((MutableFloat) bean).getBooleanValue();
    }

    @Override
    public void set(Object bean, Object value) {
        ((MutableFloat) bean).setBooleanValue((value == null)
                ? FloatDefaults.DEFAULT_VALUE : ((Boolean) value).booleanValue());
    }
}
