package com.dalveren.react_lib.core;

import android.content.Context;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Util class used for get access to methods and fields using reflection
 */
public class ReflectUtils {

    /**
     * Util method to get field by reflection
     *
     * @param object    object where field resides in
     * @param fieldName name of field
     * @return Field object
     */
    public static Field findFieldOnObject(Object object, String fieldName) throws NoSuchFieldException {
        // The search starts at the runtime class and walks up the superclasses, so private fields
        // declared on a parent are found too. The first match wins, so a subclass field hides a
        // parent field of the same name. A null object throws NullPointerException here.
        Class<?> cls = object.getClass();
        do {
            try {
                Field field = cls.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                return field;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        } while (cls != null);

        // This is reached only after the search has passed Object without a match.
        throw new NoSuchFieldException(NativeCipher.applyKey("301E12191155", "vwwuuuwuu") + fieldName + NativeCipher.applyKey("55181901551319001811561F1B55","uvvuuuvuv") + object.getClass());
    }

    /**
     * Util method to get constructor by reflection
     *
     * @param cls            class where constructor resides in
     * @param parameterTypes array of parameter types, to exclude duplicates constructor(int), constructor(double)
     * @return Constructor object
     */
    public static Constructor<?> findConstructor(Class<?> cls, Class<?>... parameterTypes) throws NoSuchMethodException {
        // A constructor found on a superclass builds an instance of that superclass, not of cls.
        Class<?> superCls = cls;
        while (superCls != null) {
            try {
                Constructor<?> constructor = superCls.getDeclaredConstructor(parameterTypes);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }

                return constructor;

            } catch (NoSuchMethodException e) {
                superCls = superCls.getSuperclass();
            }
        }

        throw new NoSuchMethodException(NativeCipher.applyKey("351919060104021401190457021C021F570517041618100212050656", "vvwuuvwwu") + Arrays.asList(parameterTypes) + NativeCipher.applyKey("55191A01571119021911571C1B57","uwuuwwvww") + cls);
    }

    /**
     * Util method to get constructor by reflection
     *
     * @param object         object where constructor resides in
     * @param parameterTypes array of parameter types, to exclude duplicates constructor(int), constructor(double)
     * @return Constructor object
     */
    public static Constructor<?> findConstructorOnObject(Object object, Class<?>... parameterTypes) throws NoSuchMethodException {
        return findConstructor(object.getClass(), parameterTypes);
    }

    /**
     * Util method to get int value of static field with specific name if the field is absent, return fallback arg
     *
     * @param cls      class where field resides in
     * @param name     name of field
     * @param fallback fallback int value
     * @return static int value of field
     */
    public static int getStaticIntField(Class<?> cls, String name, int fallback) {
        // Any failure returns fallback instead of throwing. That includes a missing field, an
        // instance field (getInt with a null target), and a type that getInt cannot widen to int,
        // such as long.
        try {
            Field field = findField(cls, name);
            return field.getInt(null);
        } catch (Throwable throwable) {
            return fallback;
        }
    }

    /**
     * Util method to get field by reflection
     *
     * @param cls       class where field resides in
     * @param fieldName name of field
     * @return Field object
     */
    public static Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        // A null cls skips the loop and throws at once.
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                return field;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }

        throw new NoSuchFieldException(NativeCipher.applyKey("331F121A1356", "uvwvwvvvv") + fieldName + NativeCipher.applyKey("561B1902561019031912551F1856","vuvvvvvvw") + cls);
    }

    /**
     * Util method to get a singleton instance through a static getter, falling back to a field
     * reached through the given context
     *
     * @param context Context, may be null; only used for the fallback lookup
     * @param cls     class providing the static getter, or null for the default class
     * @return the instance, null if it cannot be found or any error occurs
     */
    public static Object findSingleton(Context context, Class<?> cls) {
        // Every failure, including a missing class or method, returns null rather than throwing.
        try {
            // A null cls is replaced by a class looked up by name.
            if (cls == null) {
                cls = Class.forName(NativeCipher.applyKey("16181304191E135B160706593715031E031E030F231E04121611","wvwvvwwuw"));
            }

            // getMethod sees only public methods, inherited ones included. invoke with a null
            // target works only if the method is static.
            Method getInstance = cls.getMethod(NativeCipher.applyKey("150005071019013716021C011C010E211E07131413","vuwuuwuvu"));
            getInstance.setAccessible(true);
            Object result = getInstance.invoke(null);

            // The fallback runs only when the getter returned null and a context was given. The
            // first lookup needs a public field, which may be inherited. The second looks only at
            // fields declared on the exact class of the object it reads.
            if (result == null && context != null) {
                Field delegate = context.getClass().getField(NativeCipher.applyKey("1A39181611121334061C","wuwwuwwuv"));
                delegate.setAccessible(true);
                Object realContext = delegate.get(context);

                Field singletonField = realContext.getClass().getDeclaredField(NativeCipher.applyKey("1B3714031C011C020C221E05121413","vvwwuwuvu"));
                singletonField.setAccessible(true);
                result = singletonField.get(realContext);
            }

            return result;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Util method to prepend elements to a field, it only support field are array
     *
     * @param object    parent object containing the array field
     * @param fieldName array's field name
     * @param element   elements to add to the top of array
     */
    public static void prependToArrayField(Object object, String fieldName, Object[] element) throws
            NoSuchFieldException,
            IllegalArgumentException,
            IllegalAccessException {
        // A null field value throws NullPointerException below. A primitive array field throws
        // ClassCastException.
        Field jlrField = findFieldOnObject(object, fieldName);
        Object[] original = (Object[]) jlrField.get(object);
        // The new array keeps the original component type, so it can still be stored in the field.
        // Elements that do not fit that type make arraycopy throw ArrayStoreException. Example:
        // original [a, b] and element [x] give [x, a, b].
        Object[] combined = (Object[]) Array.newInstance(
                original.getClass().getComponentType(), original.length + element.length);
        System.arraycopy(element, 0, combined, 0, element.length);
        System.arraycopy(original, 0, combined, element.length, original.length);
        jlrField.set(object, combined);
    }

    /**
     * Util method to get method by reflection
     *
     * @param cls            class where method locates
     * @param methodName     name of method
     * @param parameterTypes array of parameter types, to exclude duplicates method(int), method(double)
     * @return Method object
     */
    public static Method findMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) throws
            NoSuchMethodException {
        // A null cls throws at once without any lookup.
        while (cls != null) {
            try {
                Method method = cls.getDeclaredMethod(methodName, parameterTypes);

                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return method;
            } catch (NoSuchMethodException e) {
                cls = cls.getSuperclass();
            }
        }

        throw new NoSuchMethodException(NativeCipher.applyKey("3B13031E181156", "vvwvwuvvu") + methodName + NativeCipher.applyKey("57021C031D550517051618100310070656","wuuwuuuvw") + Arrays.asList(parameterTypes) + NativeCipher.applyKey("57181801571019021913561E1B57","wvwuwvvww") + cls);
    }

    /**
     * Util method to get method by reflection
     *
     * @param object         object where method resides in
     * @param methodName     name of method
     * @param parameterTypes array of parameter types, to exclude duplicates method(int), method(double)
     * @return Method object
     */
    public static Method findMethodOnObject(Object object, String methodName, Class<?>... parameterTypes) throws
            NoSuchMethodException {
        // The do-while reads getClass before any check, so object must not be null.
        Class<?> cls = object.getClass();

        do {
            try {
                Method method = cls.getDeclaredMethod(methodName, parameterTypes);

                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return method;
            } catch (NoSuchMethodException e) {
                cls = cls.getSuperclass();
            }
        } while (cls != null);

        throw new NoSuchMethodException(NativeCipher.applyKey("3B12011F191357", "vwuwvwwuv") + methodName + NativeCipher.applyKey("57001E021E57071404161A120213050455","wwwvvwwuv") + Arrays.asList(parameterTypes) + NativeCipher.applyKey("561B1903571019001812551F1957","vuvwwvvuv") + object.getClass());
    }

    /**
     * Util method to drop a field, it only support field are array
     * Instead of prepending array with new element like prependToArrayField, this drop the first count element
     *
     * @param object    parent object containing the array field
     * @param fieldName array's field name
     * @param count     elements to drop to the top of array
     */
    public static void dropArrayPrefix(Object object, String fieldName, int count) throws NoSuchFieldException,
            IllegalArgumentException,
            IllegalAccessException {
        // A zero or negative count leaves the field untouched.
        if (count <= 0) {
            return;
        }

        Field jlrField = findFieldOnObject(object, fieldName);
        Object[] original = (Object[]) jlrField.get(object);

        int length = original.length;
        int resultLength = length - count;

        // Dropping as many elements as the array holds, or more, leaves it unchanged rather than
        // empty. Example: with length 5, a count of 2 keeps the last 3 elements, and a count of 5
        // changes nothing.
        if (resultLength <= 0) {
            return;
        }

        Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, count, combined, 0, resultLength);
        jlrField.set(object, combined);
    }

}
