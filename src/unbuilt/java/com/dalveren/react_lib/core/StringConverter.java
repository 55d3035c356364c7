package com.dalveren.react_lib.core;

/**
 * A {@link Converter} that stores a {@code String} unchanged.
 */
public class StringConverter implements Converter<String> {

    @Override
    public String deserialize(String storedValue) {
        // An identity mapping, so null passes through unchanged in both directions.
        return storedValue;
    }

    @Override
    public String serialize(String value) {
        return value;
    }
}
