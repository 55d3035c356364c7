package com.dalveren.react_lib.core;

/**
 * Converts between class names and Class objects. Primitive names are mapped by hand because
 * ClassLoader.loadClass cannot load "int", "void" and the like.
 */
public class ClassResolver2 implements TypeTransform<Class> {
    public static final String CHAR_NAME = "char";
    public static final String LONG_NAME = "long";
    public static final String BYTE_NAME = "byte";
    public static final String INT_NAME = "int";
    public static final String DOUBLE_NAME = "double";
    public static final String FLOAT_NAME = "float";
    public static final String BOOLEAN_NAME = "boolean";
    public static final String VOID_NAME = "void";
    public static final String SHORT_NAME = "short";

    /**
     * Represents a handle to a contextual class loader.
     */
    public ClassResolver2() {
        super();
    }

    /**
     * Resolves a primitive type name, or else loads the class from the
     * ClassLoader assigned to the Thread, falling back to the loader of
     * this class.
     *
     * @param value This is the name of the class to be loaded.
     * @return Return the primitive class or the loaded class.
     */
    @Override
    public Class read(String value) throws Exception {
        Class type = primitiveClass(value);

        // Only names that are not primitive reach a class loader, so "int" never ends in
        // ClassNotFoundException.
        if (type == null) {
            ClassLoader loader = contextClassLoader();

            // A thread may have no context loader set, so the loader of this class is used
            // instead.
            if (loader == null) {
                loader = defaultClassLoader();
            }
            return loader.loadClass(value);
        }
        return type;
    }

    /**
     * This will return the primitive class type. If the supplied class name
     * does not represent a primitive value then null is returned.
     *
     * @param type this is the type to get the primitive class for
     * @return this will return the primitive class from the type
     */
    public final Class primitiveClass(String type) throws Exception {
        // Matching is exact and case sensitive, so "Int" or "java.lang.Integer" returns null. A
        // null name throws NullPointerException.
        if (type.equals(BYTE_NAME)) {
            return byte.class;
        }
        if (type.equals(SHORT_NAME)) {
            return short.class;
        }
        if (type.equals(INT_NAME)) {
            return int.class;
        }
        if (type.equals(LONG_NAME)) {
            return long.class;
        }
        if (type.equals(CHAR_NAME)) {
            return char.class;
        }
        if (type.equals(FLOAT_NAME)) {
            return float.class;
        }
        if (type.equals(DOUBLE_NAME)) {
            return double.class;
        }
        if (type.equals(BOOLEAN_NAME)) {
            return boolean.class;
        }
        if (type.equals(VOID_NAME)) {
            return void.class;
        }
        return null;
    }

    /**
     * Provides the name of the class as returned by {@link Class#getName()}.
     *
     * @param value this is the class to get the name from
     * @return this is the name of the class type specified
     */
    @Override
    public String write(Class value) throws Exception {
        // For primitives getName gives "int", "void" and so on, which read maps back through
        // primitiveClass.
        return value.getName();
    }

    /**
     * Provides the thread contextual class loader.
     *
     * @return the contextual class loader for the current thread
     */
    public static ClassLoader contextClassLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    /**
     * Provides the default class loader, used when the thread context
     * class loader is unavailable.
     *
     * @return the default class loader if context is unavailable
     */
    public final ClassLoader defaultClassLoader() {
        return getClass().getClassLoader();
    }
}
