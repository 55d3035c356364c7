/*
 * Binds TypeInfoSetBase to the Java reflection types Type, Class, Field and Method, and passes
 * every constructor argument unchanged to the superclass.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class TypeInfoAdapter extends TypeInfoSetBase<Type, Class, Field, Method> {

    public TypeInfoAdapter(com.sun.xml.bind.v2.model.impl.o owner, String nsUri, String requiredNamespaces, TypeInfoSetBase<Type, Class, Field, Method> requiredPrefixMapper) {
        super(owner, nsUri, requiredNamespaces, requiredPrefixMapper);
    }
}
