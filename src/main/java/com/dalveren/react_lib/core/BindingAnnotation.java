/*
 * Declares a runtime-retained annotation for types whose TypeQualifierDefault applies its
 * qualifiers by default to the fields, methods and parameters inside the annotated type.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;
import com.google.common.annotations.GwtCompatible;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@GwtCompatible
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@NullnessQualifier3
public @interface BindingAnnotation {
}
