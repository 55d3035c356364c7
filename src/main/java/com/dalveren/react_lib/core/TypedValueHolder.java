/*
 * Value for the Simple XML strategy layer that records a type and length at construction and holds
 * a value set later, null until setValue is called; it never reports itself as a reference.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.strategy.Value;

public class TypedValueHolder implements Value {
    public Object value;
    public Class type;
    public int length;

    public TypedValueHolder(Class type, int length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean isReference() {
        return false;
    }
}
