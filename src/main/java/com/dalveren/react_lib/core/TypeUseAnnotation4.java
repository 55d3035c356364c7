/*
 * Declares a documented, runtime-retained annotation for type uses and type parameters. Its
 * TypeQualifierDefault lists no element types.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@TypeQualifierDefault({})
public @interface TypeUseAnnotation4 {
}
