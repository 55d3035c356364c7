package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongConverter implements Converter<AtomicLong> {
    @Override
    public AtomicLong deserialize(String storedValue) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric stored value.
        return new AtomicLong(Long.valueOf(storedValue));
    }

    @Override
    public String serialize(AtomicLong value) {
        return value.toString();
    }
}
