package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

/**
 * A {@link Transform} that stores a {@code String} unchanged.
 */
public class StringConverter implements Transform<String> {

    @Override
    public String read(String storedValue) {
        // An identity mapping, so null passes through unchanged in both directions.
        return storedValue;
    }

    @Override
    public String write(String value) {
        return value;
    }
}
