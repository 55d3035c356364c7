/*
 * Converts URI query parameters and Bundle entries into plain objects. uriToBundle copies each
 * query parameter into a Bundle as a string. bundleToObject allocates the target with
 * createInstance, which skips its constructors, then writes each Bundle entry into the declared
 * field of the same name, parsing numeric types from the entry's string form. A failure on a
 * single key is printed and skipped, so the result may be only partly filled.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * 由于Bundle里面的值一般都只能是基础的数据类型，所以只处理以下类型
 *  int short long
 *  double float
 *  string
 */
public class BundleHelper {
    /**
     * Tries three reflective allocators, each only if the previous one failed:
     * Unsafe.allocateInstance, then ObjectStreamClass.newInstance, then
     * ObjectInputStream.newInstance. None of them runs the target's own constructors, so field
     * initializers don't run and fields keep their default values. Returns null when all three
     * throw.
     */
    public static <T> T createInstance(Class<T> tClass) {
        boolean createSuccess = false;
        T t = null;
        // For a plain Class argument, the raw type is the class itself.
        Class<?> rawType = TypeToken.get((Type) tClass).getRawType();
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get (null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            Object instance = allocateInstance.invoke(unsafe, rawType);
            // Primitives.wrap maps a primitive class to its wrapper so that cast accepts the boxed
            // instance; a reference class comes back unchanged.
            t = Primitives.wrap(tClass).cast(instance);
            createSuccess = true;
        } catch (Exception ignore) {
        }

        // This fallback uses private static methods of ObjectStreamClass; a missing method or an
        // access failure is swallowed and leaves createSuccess false.
        if (!createSuccess) {
            try {
                // 提取安卓源码进行多型的构造函数获取对象

                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                int constructorId = (int) getConstructorId.invoke(null, Object.class);

                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                Object instance = newInstance.invoke(null, rawType, constructorId);

                t = Primitives.wrap(tClass).cast(instance);
                createSuccess = true;
            } catch (Exception ignore) {

            }
        }

        if (!createSuccess) {
            try {
                // 提取安卓源码进行多型的构造函数获取对象
                Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                newInstance.setAccessible(true);
                Object instance = newInstance.invoke(null, rawType, Object.class);

                t = Primitives.wrap(tClass).cast(instance);
                createSuccess = true;
            } catch (Exception ignore) {

            }
        }

        return t;
    }

    /**
     * Uri转成Bundle，直接取出参数，不考虑内嵌json数据
     */
    public static Bundle uriToBundle(Uri uri) {
        // Stays null when uri is null or has no query parameters, so callers get null rather than
        // an empty Bundle.
        Bundle ext = null;

        if (uri != null) {
            Set<String> nameSet = uri.getQueryParameterNames();
            if (nameSet != null && !nameSet.isEmpty()) {
                ext = new Bundle();
                for (String item : nameSet) {
                    // getQueryParameter returns the first decoded value for a name, so for a=1&a=2
                    // the Bundle holds only "1" under "a".
                    ext.putString(item, uri.getQueryParameter(item));
                }
            }
        }

        return ext;
    }

    /**
     * Returns null when bundle or tClass is null, or when keySet or createInstance throws. If
     * createInstance returns null, each field.set throws, is caught per key, and null is still
     * returned.
     */
    public static <T> T bundleToObject(Bundle bundle, Class<T> tClass) {
        T t = null;
        if (bundle != null && tClass != null) {
            try {
                Set<String> keySet = bundle.keySet();
                t = createInstance(tClass);

                for (String key : keySet) {
                    try {
                        // String.valueOf turns a null entry into the text "null": a String field
                        // then receives "null", and an int field fails to parse and is skipped.
                        String val = String.valueOf(bundle.get(key));

                        // getDeclaredField sees only fields declared on tClass itself, not
                        // inherited ones; a key with no matching field throws and is skipped.
                        Field field = tClass.getDeclaredField(key);
                        field.setAccessible(true);
                        Class<?> fieldType = field.getType();

                        if (fieldType == int.class
                                || fieldType == Integer.class) {
                            // An empty value leaves the field at its default. A value such as
                            // "abc" throws NumberFormatException, which is caught below so that
                            // only this key is skipped.
                            if (!TextUtils.isEmpty(val)) {
                                field.set(t, Integer.parseInt(val));
                            }
                        } else if (fieldType == long.class
                                || fieldType == Long.class) {
                            if (!TextUtils.isEmpty(val)) {
                                field.set(t, Long.parseLong(val));
                            }
                        } else if (fieldType == double.class
                                || fieldType == Double.class) {
                            if (!TextUtils.isEmpty(val)) {
                                field.set(t, Double.parseDouble(val));
                            }
                        } else if (fieldType == float.class
                                || fieldType == Float.class) {
                            if (!TextUtils.isEmpty(val)) {
                                field.set(t, Float.parseFloat(val));
                            }
                        } else if (fieldType == short.class
                                || fieldType == Short.class) {
                            if (!TextUtils.isEmpty(val)) {
                                field.set(t, Short.valueOf(val));
                            }
                        } else {
                            // Every other field type gets the string form; for a type such as
                            // boolean, set throws IllegalArgumentException and the key is skipped.
                            field.set(t, val);
                        }
                    } catch (Throwable sub) {
                        sub.printStackTrace();
                    }
                }
            } catch (Throwable main) {
                main.printStackTrace();
                return null;
            }
        }
        return t;
    }

    /**
     * Performs the same field-by-field conversion, limited to Serializable target types; no
     * serialization takes place.
     */
    public static <T extends Serializable> T bundleToSerializable(Bundle bundle, Class<T> classOfT) {
        return bundleToObject(bundle, classOfT);
    }
}
