/*
 * Checker Framework type qualifier for type uses and type parameters, declared a subtype of
 * RuntimeMarker. Its RUNTIME retention lets reflection read it.
 */
package com.dalveren.react_lib.core;

import org.checkerframework.framework.qual.SubtypeOf;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@SubtypeOf(RuntimeMarker.class)
public @interface TypeUseQualifier5 {
}
