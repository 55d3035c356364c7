/*
 * Answers each TypeDescriptor2 query by delegating to the owning ClassInfoImpl. Name, raw type and
 * content come from classInfo.ˇ() called with the field, annotation lookups go through
 * classInfo.ᐤ(), and the parent is the class info itself.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.model.impl.ClassInfoImpl;

import java.lang.annotation.Annotation;

/**
 * Describes one field of the given class info.
 */
public class ReflectionFieldInfo<TypeT, ClassDeclT, FieldT, MethodT>
        implements TypeDescriptor2<TypeT, ClassDeclT, FieldT, MethodT> {

    /**
     * Unlike field, this is not final, so it can be reassigned after construction.
     */
    public ClassInfoImpl<TypeT, ClassDeclT, FieldT, MethodT> classInfo;
    public final FieldT field;

    public ReflectionFieldInfo(ClassInfoImpl<TypeT, ClassDeclT, FieldT, MethodT> ci, FieldT field) {
        this.classInfo = ci;
        this.field = field;
    }

    @Override
    public String getName() {
        return classInfo.ˇ().ﹶ(field);
    }

    @Override
    public TypeT getRawType() {
        return classInfo.ˇ().ᵔ(field);
    }

    @Override
    public StringDescribable getContent() {
        return classInfo.ˇ().ᒽ(field);
    }

    @Override
    public Nestable getParent() {
        return classInfo;
    }

    @Override
    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        // Passes this descriptor as well as the field, whereas hasAnnotation passes only the type
        // and the field.
        return classInfo.ᐤ().ˋ(annotationType,field,this);
    }

    @Override
    public boolean hasAnnotation(Class<? extends Annotation> annotationType) {
        return classInfo.ᐤ().ˌ(annotationType,field);
    }
}
