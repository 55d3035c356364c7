package com.dalveren.react_lib.core;

/**
 * Maps each of the eight primitive class objects to a new converter instance. Any other type
 * returns null, including wrapper classes such as Integer.class, which never equal their
 * primitives.
 */
public class PrimitiveBinderFactory implements InstanceFactory {
    @Override
    public Converter create(Class type) throws Exception {
        if (type == int.class) return new IntegerConverter();
        if (type == boolean.class) return new BooleanStringConverter();
        if (type == long.class) return new LongStringConverter();
        if (type == double.class) return new DoubleConverter();
        if (type == float.class) return new FloatConverter();
        if (type == short.class) return new ShortStringConverter();
        if (type == byte.class) return new ByteConverter();
        if (type == char.class) return new CharConverter();
        return null;
    }
}
