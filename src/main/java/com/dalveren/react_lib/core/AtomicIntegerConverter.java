/*
 * Converts between decimal text and AtomicInteger for Simple XML, reading text into a new counter
 * and writing the counter's current value back as text.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerConverter implements Transform<AtomicInteger> {
    @Override // com.dalveren.react_lib.core.Converter
    public AtomicInteger read(String str) {
        // Integer.valueOf throws NumberFormatException for text that is not a decimal int, such as
        // "1.5" or an empty string.
        return new AtomicInteger(Integer.valueOf(str).intValue());
    }

    @Override // com.dalveren.react_lib.core.Converter
    public String write(AtomicInteger atomicInteger) {
        return atomicInteger.toString();
    }
}
