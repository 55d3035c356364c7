package com.dalveren.react_lib.core;

public class CharacterAccessor extends com.sun.xml.bind.v2.runtime.reflect.Accessor {
    public CharacterAccessor() {
        super(Character.class);
    }

    @Override
    public Object get(Object bean) {
        return ((ValueHolder3) bean).getCharValue();
    }

    /**
     * A null value is stored as BooleanDefaults.charDefault rather than rejected. The bean must
     * be a ValueHolder3.
     */
    @Override
    public void set(Object bean, Object value) {
        ((ValueHolder3) bean).setCharValue((value == null) ? BooleanDefaults.charDefault : (Character) value);
    }
}
