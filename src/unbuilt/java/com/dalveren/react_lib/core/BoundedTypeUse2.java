/*
 * Runtime annotation allowed on type uses and type parameters; it is tagged with the explicit
 * lower and upper bound TypeUseLocation values and with TypeUseTarget.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@lv9({TypeUseLocation.EXPLICIT_LOWER_BOUND,TypeUseLocation.EXPLICIT_UPPER_BOUND})
@jq9(TypeUseTarget.class)
public @interface BoundedTypeUse2 {
}
