package com.dalveren.react_lib.core;

public class FloatAccessor extends com.sun.xml.bind.v2.runtime.reflect.Accessor<ValueHolder3, Float> {
    public FloatAccessor() {
        super(Float.class);
    }

    @Override
    public Float get(ValueHolder3 bean) {
        return bean.getFloatValue();
    }

    @Override
    public void set(ValueHolder3 bean, Float value) {
        // A null Float is stored as BooleanDefaults.floatDefault, because the setter takes no
        // null.
        bean.setFloatValue(value == null ? BooleanDefaults.floatDefault : value);
    }
}
