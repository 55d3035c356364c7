package com.dalveren.react_lib.core;

public class CharacterAccessor extends com.sun.xml.bind.v2.runtime.reflect.a {
    public CharacterAccessor() {
        super(Character.class);
    }

    @Override
    public Object ʼ(Object bean) {
        return ((ValueHolder3) bean).getCharValue();
    }

    /**
     * A null value is stored as BooleanDefaults.DEFAULT_CHAR rather than rejected. The bean must
     * be a ValueHolder3.
     */
    @Override
    public void ˌ(Object bean, Object value) {
        ((ValueHolder3) bean).setCharValue((value == null) ? BooleanDefaults.DEFAULT_CHAR : (Character) value);
    }
}
