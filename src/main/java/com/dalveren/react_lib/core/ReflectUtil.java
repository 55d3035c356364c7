package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Static helpers that read public fields and call declared methods by class name through
 * reflection. Every helper catches any exception, logs it as a warning through AdapterCore's log
 * handler and returns null, so a null result can mean either a failure or a genuine null value.
 */
public class ReflectUtil {
    public static final String TAG = "ReflectUtil";

    /** 反射获取属性 */
    public static final Object getField(String clsName, Object from, String fieldName) {
        try {
            if (null == from){
                return null;
            }
            Class<?> cls = Class.forName(clsName);
            Field field = cls.getField(fieldName);
            if (null != field) {
                return field.get(from);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception:", e);
        }
        return null;
    }

    /** 反射获取静态变量 */
    public static final Object getStaticField(String clazzName, String fieldName) {
        try {
            Class<?> cls = Class.forName(clazzName);
            Field field = cls.getField(fieldName);
            if (null != field) {
                // Field.get ignores its receiver for a static field, so the empty string only
                // fills the parameter.
                return field.get("");
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception:", e);
        }
        return null;
    }

    public static Object invokeMethod(final String clsName, final String name, final Object holder, final Class<?>[] paramTypes,
                                      final Object... param) {
        try {
            if (null == holder) {
                return null;
            }
            Class<?> cls = Class.forName(clsName);
            // getDeclaredMethod finds only methods declared by clsName itself, not inherited ones.
            // setAccessible then allows private ones to be invoked.
            Method method = cls.getDeclaredMethod(name, paramTypes);
            if (null != method) {
                method.setAccessible(true);
                return method.invoke(holder, param);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception:", e);
        }
        return null;
    }

    public static Object invokeStaticMethod(final String clsName, final String name,
                                            final Class<?>[] paramTypes, final Object... param) {
        try {
            Class<?> cls = Class.forName(clsName);
            Method method = cls.getDeclaredMethod(name, paramTypes);
            if (null != method) {
                method.setAccessible(true);
                // Method.invoke takes a null receiver for a static method.
                return method.invoke(null, param);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception:", e);
        }
        return null;
    }
}
