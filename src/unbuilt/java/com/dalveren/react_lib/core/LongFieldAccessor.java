/*
 * Reads and writes a long on a ValueHolder3 through the Accessor base, registered for Long.class.
 * ˌ stores DefaultValues.DEFAULT_LONG when given null.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

public class LongFieldAccessor extends Accessor {
    public LongFieldAccessor() {
        super(Long.class);
    }

    @Override
    public Object ʼ(Object bean) {
        ValueHolder3 valueHolder = (ValueHolder3) bean;
        return valueHolder.getLongValue();
    }

    @Override
    public void ˌ(Object bean, Object value) {
        ValueHolder3 valueHolder = (ValueHolder3) bean;
        // A non-null value that is not a Long fails the cast with ClassCastException.
        valueHolder.setLongValue(value == null ? DefaultValues.DEFAULT_LONG : ((Long) value).longValue());
    }
}
