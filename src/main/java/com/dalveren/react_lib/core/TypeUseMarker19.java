/*
 * Defines a runtime-retained, documented annotation for type uses and type parameters, declared to
 * the Checker Framework as a subtype of TypeUseHandler.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf(TypeUseHandler.class)
public @interface TypeUseMarker19 {
}
