/*
 * Specializes TypeModel to Java reflection, with Type, Class, Field and Method as its type
 * parameters. It adds lookups from a Type or Class to a TypeDescriptor and from a class and QName
 * to properties, and it narrows the map and iterable return types of inherited getters.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

import javax.xml.namespace.QName;

public interface ReflectionTypeModel extends TypeModel<Type,Class,Field,Method> {
    TypeDescriptor getTypeInfoOf(Type type);

    TypeDescriptor getClassInfo(Class clazz);

    @Override
    Map<Class,? extends ClassMapping> getClassMappings();

    TypeDescriptor getAnyType();

    Map<QName, ? extends PropertyInfo3> getPropertiesOf(Class clazz);
    PropertyInfo3 getPropertyByName(Class clazz, QName name);
    @Override
    Iterable<? extends PropertyInfo3> getAllElements();

    @Override
    Map<Class,? extends TypeToken2> getClassInfos();

    @Override
    Map<Type, ? extends TypeMapping> getTypeInfos();

    @Override
    Map<Class,? extends EnumMapping> getEnumInfos();

}
