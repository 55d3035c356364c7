/*
 * Property model created from a parent ClassInfoImpl and a ReflectionContext seed, both passed
 * straight to the superclass constructor. Its only behaviour of its own is reporting
 * PropertyKind.VALUE as its kind.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.model.core.PropertyKind;
import com.sun.xml.bind.v2.model.impl.ClassInfoImpl;

public class ValueClassInfo<TypeT, ClassDeclT, FieldT, MethodT> extends com.sun.xml.bind.v2.model.impl.r<TypeT, ClassDeclT, FieldT, MethodT> implements ValuePropertyModel<TypeT, ClassDeclT> {
    public ValueClassInfo(ClassInfoImpl<TypeT, ClassDeclT, FieldT, MethodT> parent, ReflectionContext<TypeT, ClassDeclT, FieldT, MethodT> seed) {
        super(parent, seed);
    }

    @Override
    public PropertyKind kind() {
        return PropertyKind.VALUE;
    }
}
