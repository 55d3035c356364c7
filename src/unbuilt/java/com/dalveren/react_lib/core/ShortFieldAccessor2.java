package com.dalveren.react_lib.core;

public class ShortFieldAccessor2 extends com.sun.xml.bind.v2.runtime.reflect.a {
    public ShortFieldAccessor2() {
        super(Short.class);
    }

    @Override
    public Object ʼ(Object bean) {
        return ((ValueHolder3) bean).getShortValue();
    }

    /**
     * A null value is stored as BooleanDefaults.DEFAULT_SHORT instead of being unboxed.
     */
    @Override
    public void ˌ(Object bean, Object value) {
        ((ValueHolder3) bean).setShortValue(value == null ? BooleanDefaults.DEFAULT_SHORT : ((Short) value).shortValue());
    }
}
