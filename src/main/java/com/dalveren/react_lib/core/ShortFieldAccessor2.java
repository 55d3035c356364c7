package com.dalveren.react_lib.core;

public class ShortFieldAccessor2 extends com.sun.xml.bind.v2.runtime.reflect.Accessor {
    public ShortFieldAccessor2() {
        super(Short.class);
    }

    @Override
    public Object get(Object bean) {
        return ((ValueHolder3) bean).getShortValue();
    }

    /**
     * A null value is stored as BooleanDefaults.shortDefault instead of being unboxed.
     */
    @Override
    public void set(Object bean, Object value) {
        ((ValueHolder3) bean).setShortValue(value == null ? BooleanDefaults.shortDefault : ((Short) value).shortValue());
    }
}
