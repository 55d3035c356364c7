/*
 * Leaf type info that holds one or more XML qualified names for a type. The first name goes to the
 * superclass and the full array is kept for getNames. buildInfoMap builds one entry per item of
 * k.ע, keyed by the type the reflection model returns for info.ˈ(). This info never acts as an
 * element: getElementQName and getTypeRef return null, and isElementType returns false.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class QNameTypeInfo<TypeT, ClassDeclT> extends com.sun.xml.bind.v2.model.impl.f<TypeT, ClassDeclT>
        implements LeafTypeInfo<TypeT, ClassDeclT> {
    public final QName[] names;

    public static <TypeT, ClassDeclT> Map<TypeT, QNameTypeInfo<TypeT, ClassDeclT>> buildInfoMap(
            ReflectionModel<TypeT, ClassDeclT, ?, ?> reflectionModel) {
        Map<TypeT, QNameTypeInfo<TypeT, ClassDeclT>> map = new HashMap<TypeT, QNameTypeInfo<TypeT, ClassDeclT>>();
        for (com.sun.xml.bind.v2.model.impl.k info : com.sun.xml.bind.v2.model.impl.k.ע) {
            TypeT type = reflectionModel.typeOfClass(info.ˈ());
            // When two entries resolve to the same type, the later put replaces the earlier one.
            map.put(type, new QNameTypeInfo<TypeT, ClassDeclT>(type, info.ː()));
        }
        return map;
    }

    public QNameTypeInfo(TypeT type, QName... names) {
        // With no names, the superclass gets null as its name.
        super(type, names.length > 0 ? names[0] : null);
        this.names = names;
    }

    @Override
    public final QName getElementQName() {
        return null;
    }

    @Override
    public final boolean isElementType() {
        return false;
    }

    /**
     * Returns the held array itself, so edits made by a caller show through in this object.
     */
    public final QName[] getNames() {
        return names;
    }

    @Override
    public final XmlTypeRef<TypeT, ClassDeclT> getTypeRef() {
        return null;
    }
}
