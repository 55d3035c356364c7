/*
 * Annotation for type uses and type parameters, marked with QualifierOf(TypeUseTarget.class).
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierOf(TypeUseTarget.class)
public @interface TypeUseAnnotation8 {}
