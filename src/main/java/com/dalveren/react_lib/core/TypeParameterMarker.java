/*
 * Checker Framework type qualifier declared as a subtype of TypeUseMarker24, allowed on type
 * parameters and type uses and kept at runtime.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf(TypeUseMarker24.class)

@Retention(
    value = RetentionPolicy.RUNTIME
)
@Target(value = { ElementType.TYPE_PARAMETER, ElementType.TYPE_USE })
@Documented
public @interface TypeParameterMarker {
}
