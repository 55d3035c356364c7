/*
 * JAXB accessor that reads and writes ValueHolder3.shortValue by direct field access instead of
 * reflection; any bean that is not a ValueHolder3 makes the cast throw ClassCastException.
 */
package com.dalveren.react_lib.core;

public class ShortFieldAccessor extends com.sun.xml.bind.v2.runtime.reflect.Accessor {
	public ShortFieldAccessor() {
		super(Short.class);
	}
	
	@Override
	public Object get(Object bean) {
		ValueHolder3 v = (ValueHolder3)bean;
		return v.shortValue;
	}
	
	@Override
	public void set(Object bean, Object value) {
		ValueHolder3 v = (ValueHolder3)bean;
		// A null value becomes BooleanDefaults.shortDefault; unboxing null would throw
		// NullPointerException.
		v.shortValue = (value == null ? BooleanDefaults.shortDefault : (Short)value);
	}
}
