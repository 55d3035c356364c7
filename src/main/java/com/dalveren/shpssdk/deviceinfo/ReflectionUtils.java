/*
 * Static helpers that read and write fields, create instances and invoke methods through Java
 * reflection, given either a Class or a class name. The name-based methods resolve the class with
 * Class.forName and then call the Class-based core methods (getFieldValue, setField, newInstance,
 * invokeMethod, invokeStaticMethod). Each core method looks up only members declared by that exact
 * class, forces accessibility, and catches every Throwable by printing its stack trace. On failure
 * the getters, constructors and invokers return null, and the setters return nothing. A null
 * result can therefore mean failure, a field that really holds null, or a void method. The class
 * keeps no state.
 */
package com.dalveren.shpssdk.deviceinfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    // Return Object
    public static Object getField(Object instance, String fieldName) {
        // The instance must be non-null, because getClass() on null throws NullPointerException
        // before any try block. The lookup uses the runtime class, so a field declared only in a
        // superclass is not found and null comes back.
        return getFieldValue(instance.getClass(), instance, fieldName);
    }

    public static Object getStaticField(Class clazz, String fieldName) {
        // A null instance works only for static fields. For an instance field, Field.get(null)
        // throws NullPointerException, which getFieldValue catches, so it returns null.
        return getFieldValue(clazz, null, fieldName);
    }

    public static Object getStaticFieldOf(String className, String fieldName) {
        return getFieldByClassName(className, null, fieldName);
    }

    public static Object invokeStaticNoArgByName(String className, String methodName) {
        // Empty type and argument arrays select the zero-parameter overload.
        return invokeStaticByName(className, methodName, new Class[0], new Object[0]);
    }

    public static Object getFieldByClassName(String className, Object instance, String fieldName) {
        try {
            // Class.forName also initializes the class. Only ClassNotFoundException is caught
            // here, so errors such as ExceptionInInitializerError reach the caller.
            Class clazz = Class.forName(className);
            return getFieldValue(clazz, instance, fieldName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getFieldValue(Class clazz, Object instance, String fieldName) {
        try {
            // getDeclaredField finds private and package members of this class only, never
            // inherited ones.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // A primitive field value is returned boxed, for example an int field as Integer.
            return field.get(instance);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // Generate Instance Bean
    public static Object newDefaultInstance(Class clazz) {
        // Because setAccessible is applied, a private no-argument constructor works as well.
        return newInstance(clazz, new Class[0], new Object[0]);
    }

    public static Object newInstanceByName(String className) {
        return newInstanceByClassName(
                className,
                new Class[0],
                new Object[0]);
    }

    public static Object newInstanceByClassName(String className, Class[] typeParameter,
                                                Object[] argument) {
        try {
            Class clazz = Class.forName(className);
            return newInstance(clazz, typeParameter, argument);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object newInstance(Class clazz, Class[] typeParameter, Object[] argument) {
        try {
            Constructor constructor =
                    clazz.getDeclaredConstructor(typeParameter);
            constructor.setAccessible(true);
            // An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException and ends as a null result.
            return constructor.newInstance(argument);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // Method
    public static Object invokeNoArg(Object instance,String methodsName){
        return invokeMethod(instance,methodsName,new Class[0],new Object[0]);
    }
    public static Object invokeMethod(Object instance, String methodName, Class[] parameterType,
                                      Object[] argument) {
        // A null instance yields null silently, with no stack trace, unlike every other failure
        // path.
        if (instance == null) return null;
        try {
            // Only methods declared on the runtime class are found; an inherited method makes this
            // return null.
            Method method = instance.getClass().getDeclaredMethod(methodName, parameterType);
            method.setAccessible(true);
            // A void method returns null, and a primitive result comes back boxed.
            return method.invoke(instance, argument);

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeWithOneArg(Object instance,String methodName,Class type,Object arg){
        // type must be the declared parameter type, not the runtime class of arg when that is a
        // subclass.
        return invokeMethod(instance,methodName,new Class[]{type},new Object[]{arg});
    }

    public static Object newInstanceWithOneArg(Class clazz,Class type,Object arg){
        return newInstance(clazz,new Class[]{type},new Object[]{arg});
    }

    public static Object newInstanceWithArg(String className,Class argType,Object arg){
        return newInstanceByClassName(className,new Class[]{argType},new Object[]{arg});
    }


    public static void setStaticField(Class clazz,String fieldName,Object value){
        setField(clazz,null,fieldName,value);
    }
    public static void setField(Class clazz,Object instance,String fieldName,Object value){
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // A value of the wrong type, or an unboxed mismatch for a primitive field, throws
            // IllegalArgumentException, which is only printed.
            field.set(instance,value);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void setFieldValue(Object instance,String fieldName,Object value){
        // instance must be non-null, and fields inherited from a superclass are not reachable this
        // way.
        setField(instance.getClass(),instance,fieldName,value);
    }

    public static void setFieldByClassName(String className,Object instance,String fieldName,Object value){
        try {
            // As with the other name-based helpers, only ClassNotFoundException is caught around
            // the class lookup.
            Class clazz = Class.forName(className);
            setField(clazz,instance,fieldName,value);
        }catch (ClassNotFoundException e){
        e.printStackTrace();
        }
    }
    public static void setStaticFieldByName(String className,String fieldName,Object value){
        setFieldByClassName(className,null,fieldName,value);
    }

    public static Object invokeStatic(Class clazz,String methodName){
        return invokeStaticMethod(clazz,methodName,new Class[0],new Object[0]);
    }

    public static Object invokeStaticWithOneArg(Class clazz,String methodName,Class argType,Object arg){
        return invokeStaticMethod(clazz,methodName,new Class[]{argType},new Object[]{arg});
    }

    public static Object invokeStaticByNameWithOneArg(String className,String methodName,Class argType,Object arg){
        return invokeStaticByName(className,methodName,new Class[]{argType},new Object[]{arg});
    }


    public static Object invokeStaticByName(String className,String methodName,Class[] parameterType,Object[] arguments){
        try {
            Class clazz = Class.forName(className);
            // Unlike the other name-based helpers, this one catches every Throwable, including
            // errors from class initialization.
            return invokeStaticMethod(clazz,methodName,parameterType,arguments);
        }catch (Throwable e){
        e.printStackTrace();
        return null;
        }
    }

    public static Object invokeStaticMethod(Class objClass,String methodName,Class[] parameterType,Object[] arguments){
        try {
            Method method = objClass.getDeclaredMethod(methodName,parameterType);
            method.setAccessible(true);
            // The receiver is null, so naming an instance method fails with NullPointerException,
            // and the method returns null.
            return method.invoke(null,arguments);
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
    }


}
