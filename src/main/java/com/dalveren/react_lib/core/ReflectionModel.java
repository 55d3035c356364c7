/*
 * Generic view of reflection over four handle types: C values yield F arrays from getFields and M
 * collections from getMethods, while T values turn back into C through toClass. Callers enter the
 * model from java.lang.Class through classOf, typeOfClass or toType, then ask about modifiers,
 * names and metadata, and follow relations such as getSuperclass, getDeclaringClass, getFieldOwner
 * or isAssignable, all without the interface itself fixing which reflection library backs the
 * handles.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;

public interface ReflectionModel<T, C, F, M> {
    C classOf(Class cls);

    Collection<? extends M> getMethods(C c);

    F[] getFields(C c);

    boolean isFieldPublic(F f);

    boolean isInterface(T t);

    boolean isFieldFinal(F f);

    String getSimpleName(C c);

    boolean isMethodStatic(M m);

    boolean isMethodAbstract(M m);

    String getTypeName(T t);

    /**
     * Metadata for classes, methods and fields all comes back as StringDescribable, so the three
     * kinds can be handled alike.
     */
    StringDescribable getClassMetadata(C c);

    StringDescribable getMethodMetadata(M m);

    C findNestedClass(C c, String str);

    T getTypeArgument(T t, int i);

    T getTypeParameter(T t);

    boolean isMethodDeprecated(M m);

    boolean isAssignable(T t, T t2);

    boolean isAnonymous(C c);

    F findField(C c, String str);

    T resolveIn(T t, C c);

    boolean isDeclaredIn(M m, C c);

    Collection<? extends F> getDeclaredFields(C c);

    String getPackageName(C c);

    C getDeclaringClass(M m);

    boolean isEnum(T t);

    StringDescribable getFieldMetadata(F f);

    boolean isAbstractClass(C c);

    String getBinaryName(C c);

    String getMethodName(M m);

    T getReturnType(M m);

    boolean isFieldSynthetic(F f);

    C toClass(T t);

    T getVoidType();

    T typeOfClass(Class cls);

    boolean isFinalClass(C c);

    boolean isPublicClass(C c);

    boolean isArray(T t);

    T getFieldType(F f);

    C getFieldOwner(F f);

    boolean isMethodBridge(M m);

    C getSuperclass(C c);

    T getClassType(C c);

    T toType(Class cls);

    T[] getMethodParameterTypes(M m);

    boolean isPrimitive(T t);

    <P> T withBounds(T t);

    String getFieldName(F f);

    boolean isSameType(T t, T t2);

    boolean isInnerClass(C c);

    boolean isLocalClass(C c);
}
