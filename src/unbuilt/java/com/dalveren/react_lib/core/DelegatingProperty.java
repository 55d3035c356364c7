/*
 * Wraps another ValueNode and forwards length, value reads and writes and the read-only flag to
 * it, but reports the type given at construction instead of the delegate's own.
 */
package com.dalveren.react_lib.core;

public class DelegatingProperty implements ValueNode {

    public final ValueNode delegate;
    public final Class type;

    public DelegatingProperty(ValueNode delegate, Class type) {
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public int getLength() {
        return this.delegate.getLength();
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public void setValue(Object object) {
        this.delegate.setValue(object);
    }

    @Override
    public boolean isReadOnly() {
        return this.delegate.isReadOnly();
    }
}
