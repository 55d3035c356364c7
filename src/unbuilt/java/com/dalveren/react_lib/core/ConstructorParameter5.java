/*
 * Describes one parameter of a reflected constructor. The constructor builds a
 * ConstructorParameterBase from the owner, constructor and index, and wraps it in an ElementLabel3
 * together with the contact. It then copies the label's adapter, field name, type, name and key
 * into final fields once, and the getters return those cached values. toString and
 * getAnnotationType delegate to the base object.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

public class ConstructorParameter5 extends NonTextSource {

    public final ConstructorParameterBase base;
    public final AnnotationDetail typeDescriptor;
    public final String displayName;
    public final ReflectedProperty descriptor;
    public final Class type;
    public final String name;
    public final Object key;
    public final int index;

    /**
     * Any exception raised while building the label propagates, so no partly filled instance is
     * returned.
     */
    public ConstructorParameter5(Constructor factory, ConstructorOwner owner, ContactPoint contact, int index) throws Exception {
        this.base = new ConstructorParameterBase(owner, factory, index);
        this.descriptor = new ElementLabel3(base, owner, contact);
        this.typeDescriptor = descriptor.getTypeAdapter();
        this.displayName = descriptor.getFieldName();
        this.type = descriptor.getType();
        this.name = descriptor.getName();
        this.key = descriptor.getKey();
        this.index = index;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public String toString() {
        return base.toString();
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getXmlName() {
        return displayName;
    }

    @Override
    public boolean isAttribute() {
        // Reports the label's nullability, not anything read from the annotation.
        return descriptor.isNullable();
    }

    @Override
    public AnnotationDetail getAdapter() {
        return typeDescriptor;
    }

    @Override
    public boolean isRequired() {
        // True only for primitive parameter types, which cannot take null: int gives true, Integer
        // gives false.
        return type.isPrimitive();
    }

    @Override
    public Annotation getAnnotationType() {
        return base.getAnnotation();
    }

    public static class ConstructorParameterBase extends AbstractParamBase<ConstructorOwner> {

        public ConstructorParameterBase(ConstructorOwner owner, Constructor constructor, int index) {
            super(owner, constructor, index);
        }

        /**
         * Returns the owner's name, not a name of its own.
         */
        @Override
        public String getName() {
            return owner.name();
        }
    }
}
