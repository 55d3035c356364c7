package com.dalveren.react_lib.core;

import java.util.Map;

import org.simpleframework.xml.strategy.Value;

/**
 * Wraps a Value so that reads come from a map entry while writes go to both the map and the
 * wrapped Value.
 */
public class MappedValueWrapper implements Value {

    public Value delegate;
    public Map map;
    public String key;

    public MappedValueWrapper(Value delegate, Map map, String key) {
        this.delegate = delegate;
        this.map = map;
        this.key = key;
    }

    @Override
    public Object getValue() {
        // Reads only the map and never the delegate, so it returns the last value stored under
        // key.
        return map.get(key);
    }

    @Override
    public void setValue(Object o) {
        // A null key skips the map, but the delegate is still updated.
        if (null != key) {
            map.put(key, o);
        }
        delegate.setValue(o);
    }

    @Override
    public Class getType() {
        return delegate.getType();
    }

    @Override
    public boolean isReference() {
        return false;
    }

    @Override
    public int getLength() {
        return delegate.getLength();
    }

}
