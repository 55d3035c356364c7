/*
 * Identifies an annotation on a member by declaring class, annotation type, member name and member
 * type, so it can be used as a hash key. Equality compares the three classes by identity and the
 * name with equals.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

public class AnnotationKey {

    public final Class declaringClass, annotationType, type;
    public final String name;

    public AnnotationKey(Accessor2 element, Annotation annotation) {
        this.declaringClass = element.getDeclaringClass();
        this.annotationType = annotation.annotationType();
        this.name = element.getName();
        this.type = element.getType();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotationKey ? matches((AnnotationKey) o) : false;
    }

    public final boolean matches(AnnotationKey other) {
        return other == this ||
                other.annotationType == annotationType &&
                        other.declaringClass == declaringClass &&
                        other.type == type &&
                        other.name.equals(name);
    }

    @Override
    public int hashCode() {
        // Hashes only the name and the declaring class, so keys that differ only in annotation
        // type or member type collide but stay unequal.
        return name.hashCode() ^ declaringClass.hashCode();
    }

    @Override
    public String toString() {
        return String.format("key '%s' for %s", name, declaringClass);
    }

}
