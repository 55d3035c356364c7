/*
 * Reflection helpers for building objects and for reading or writing fields by name.
 * newInstanceWithArgs calls the first declared constructor and fills its parameters from
 * defaultValue. The newInstance overloads use Class.newInstance, with a ClassFieldAnnotation on a
 * field choosing the class to build. The type checks sort classes into simple values, arrays and
 * collections, and the field accessors make the named declared field accessible before use.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;

public class ReflectionUtils {

    /**
     * For example, a constructor taking (int, boolean, String) is called with 0, false and null.
     * Returns null when the class declares no constructors, as with interfaces, primitives and
     * array types.
     */
    public static <T> T newInstanceWithArgs(Class<T> classes)
            throws IllegalAccessException, InvocationTargetException, InstantiationException {
        Constructor<?>[] constructors = classes.getDeclaredConstructors();
        if (constructors.length > 0) {
            // Only the first constructor in the returned array is used, whatever its parameter
            // list.
            Constructor<?> constructor = constructors[0];
            Class[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == 0) {
                // setAccessible lets private constructors be invoked here and in the branch below.
                constructor.setAccessible(true);
                return (T) constructor.newInstance();
            } else {
                Object[] parameterObjects = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    parameterObjects[i] = defaultValue(parameterTypes[i]);
                }
                constructor.setAccessible(true);
                return (T) constructor.newInstance(parameterObjects);
            }
        }
        return null;
    }

    public static Object defaultValue(Class param) {
        if (param.isPrimitive()) {
            // Every primitive other than boolean gets a boxed Integer 0.
            return param == Boolean.TYPE ? false : 0;
        } else {
            return null;
        }
    }

    /**
     * A ClassFieldAnnotation, when present, names the class to build instead of the field's
     * declared type. Either way, that class needs a no-argument constructor.
     */
    public static Object newInstance(Field field) throws IllegalAccessException, InstantiationException {
        ClassFieldAnnotation annotation = field.getAnnotation(ClassFieldAnnotation.class);
        if (annotation == null) {
            return field.getType().newInstance();
        }
        return annotation.value().newInstance();
    }

    public static Object newInstance(Class<?> clazz) throws IllegalAccessException, InstantiationException {
        return clazz.newInstance();
    }

    public static boolean isArrayType(Class type) {
        return type.isArray();
    }

    /**
     * True for primitives, String, the boxed primitive types, Date, byte[] and Byte[]. Subclasses
     * of Date do not count, since equals is used rather than isAssignableFrom.
     */
    public static boolean isSimpleType(Class<?> authClass) {
        return authClass.isPrimitive() || authClass.equals(String.class)
                || authClass.equals(Boolean.class)
                || authClass.equals(Integer.class)
                || authClass.equals(Long.class)
                || authClass.equals(Float.class)
                || authClass.equals(Double.class)
                || authClass.equals(Byte.class)
                || authClass.equals(Character.class)
                || authClass.equals(Short.class)
                || authClass.equals(Date.class)
                || authClass.equals(byte[].class)
                || authClass.equals(Byte[].class);
    }

    /**
     * Any type implementing Collection counts, including interfaces such as List; Map does not.
     */
    public static boolean isCollectionType(Class type) {
        return Collection.class.isAssignableFrom(type);
    }

    /**
     * arrayClass is the component type, so newArray(String.class, 3) yields a String[3].
     */
    public static Object newArray(Class<?> arrayClass, int size) {
        return Array.newInstance(arrayClass, size);
    }


    /**
     * Reads the declared field of the given class from target (null for a static field).
     */
    public static Object getFieldValue(Class<?> clazz, String fieldName, Object target)
            throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField sees only fields declared on clazz itself, not inherited ones, and
        // throws NoSuchFieldException for a missing name; setFieldValue behaves the same.
        java.lang.reflect.Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Writes the declared field of the given class on target (null for a static field).
     */
    public static void setFieldValue(Class<?> clazz, String fieldName, Object target, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        java.lang.reflect.Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }
}
