package com.dalveren.react_lib.core;

public class ShortFieldAccessor extends com.sun.xml.bind.v2.runtime.reflect.a {
	public ShortFieldAccessor() {
		super(Short.class);
	}
	
	@Override
	public Object ʼ(Object bean) {
		ValueHolder3 v = (ValueHolder3)bean;
		return v.shortValue;
	}
	
	@Override
	public void ˌ(Object bean, Object value) {
		ValueHolder3 v = (ValueHolder3)bean;
		// A null value becomes BooleanDefaults.defaultShort; unboxing null would throw
		// NullPointerException.
		v.shortValue = (value == null ? BooleanDefaults.defaultShort : (Short)value);
	}
}
