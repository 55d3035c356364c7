/*
 * Accessor that reads and writes the primitive longValue field of a ValueHolder3 bean, boxing it
 * as Long on get; any other bean type throws ClassCastException.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

public class LongFieldAccessor2 extends Accessor {
    public LongFieldAccessor2() {
        super(Long.class);
    }

    @Override
    public Object get(Object bean) {
        return ((ValueHolder3) bean).longValue;
    }

    /**
     * A null value stores BooleanDefaults.longDefault. A non-Long value throws
     * ClassCastException.
     */
    @Override
    public void set(Object bean, Object value) {
        ((ValueHolder3) bean).longValue = value == null ? BooleanDefaults.longDefault : ((Long) value).longValue();
    }
}
