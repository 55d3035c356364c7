/*
 * Annotation with no members, kept at runtime for type uses and type parameters, and tagged
 * through TypeQualifierMarker with TypeUseMarker3 and TypeUseQualifier3.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifierMarker({TypeUseMarker3.class, TypeUseQualifier3.class})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeMarker10 {

}
