/*
 * Converts between a delimited string and a Java array of componentType. read splits the text with
 * DelimitedStringConverter and converts each piece with elementConverter; write converts each
 * element back to text and joins the pieces with the same splitter.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.lang.reflect.Array;

public class ArrayConverter implements Transform {
    public final Transform elementConverter;
    public final Class componentType;
    public final DelimitedStringConverter splitter = new DelimitedStringConverter();

    public ArrayConverter(Transform elementConverter, Class componentType) {
        this.elementConverter = elementConverter;
        this.componentType = componentType;
    }

    @Override
    public Object read(String string) throws Exception {
        String[] elements = this.splitter.read(string);
        return buildArray(elements, elements.length);
    }

    @Override
    public String write(Object value) throws Exception {
        int length = Array.getLength(value);
        return joinArray(value, length);
    }

    /**
     * A null result from elementConverter is skipped, so that slot keeps its default: null for
     * object arrays, zero or false for primitive ones. length must not exceed elements.length.
     */
    public final Object buildArray(String[] elements, int length) throws Exception {
        Object array = Array.newInstance(this.componentType, length);

        for(int i = 0; i < length; ++i) {
            Object value = this.elementConverter.read(elements[i]);
            if (value != null) {
                Array.set(array, i, value);
            }
        }

        return array;
    }

    /**
     * Null items stay null in the string array that is handed to the splitter.
     */
    public final String joinArray(Object value, int length) throws Exception {
        String[] elements = new String[length];

        for(int i = 0; i < length; ++i) {
            Object item = Array.get(value, i);
            if (item != null) {
                elements[i] = this.elementConverter.write(item);
            }
        }

        return this.splitter.write(elements);
    }
}
