/*
 * Leaf value node pairing a replaceable value with a class fixed at construction; it always
 * reports itself a leaf of length zero.
 */
package com.dalveren.react_lib.core;

public class ValueHolder5 implements ValueNode{
    public Class type;
    public Object value;

    public ValueHolder5(Object value, Class type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public int getLength() {
        return 0;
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
}
