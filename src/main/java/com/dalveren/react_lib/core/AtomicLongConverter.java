/*
 * Converts an AtomicLong to and from its decimal text for Simple XML; a null or non-numeric stored
 * value makes read throw NumberFormatException.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.util.concurrent.atomic.AtomicLong;

public class AtomicLongConverter implements Transform<AtomicLong> {
    @Override
    public AtomicLong read(String storedValue) {
        return new AtomicLong(Long.valueOf(storedValue));
    }

    @Override
    public String write(AtomicLong value) {
        return value.toString();
    }
}
