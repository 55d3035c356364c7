/*
 * Walks the generic parameter types of one reflected method and records an Exception for each type
 * variable it finds, however deeply it is nested. verify starts the walk at every parameter.
 * checkType dispatches on the Type kind and recurses through type arguments, wildcard bounds and
 * array component types, while plain classes end the walk. Problems are appended to the caller's
 * list rather than thrown, so one call reports all of them.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.List;

public class MethodTypeChecker {
    public final Method method;

    public MethodTypeChecker(Method method) {
        this.method = method;
    }

    public void verify(List<Throwable> throwables) {
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        for (Type type : genericParameterTypes) {
            checkType(type, throwables);
        }
    }

    public final void checkParameterized(ParameterizedType type, List<Throwable> result) {
        for (Type arg : type.getActualTypeArguments()) {
            checkType(arg, result);
        }
    }

    public final void checkType(Type type, List<Throwable> result) {
        if (type instanceof TypeVariable) {
            // E.g. a parameter List<T> adds one entry via checkParameterized, and Map<String, ?
            // extends T[]> reaches T through the wildcard bound and then the array component.
            result.add(new Exception("Method " + method.getName() + "() contains unresolved type variable " + type));
        } else if (type instanceof ParameterizedType) {
            checkParameterized((ParameterizedType) type, result);
        } else if (type instanceof WildcardType) {
            checkWildcard((WildcardType) type, result);
        } else if (type instanceof GenericArrayType) {
            checkGenericArray((GenericArrayType) type, result);
        }
    }

    public final void checkWildcard(WildcardType type, List<Throwable> result) {
        for (Type bound : type.getUpperBounds()) {
            checkType(bound, result);
        }
        for (Type bound : type.getLowerBounds()) {
            checkType(bound, result);
        }
    }

    public final void checkGenericArray(GenericArrayType type, List<Throwable> result) {
        checkType(type.getGenericComponentType(), result);
    }
}
