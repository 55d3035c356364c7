/*
 * Runtime-retained annotation for type uses and type parameters. TypeQualifierTargets limits its
 * intended locations to receivers and return types.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@TypeQualifierTargets({TypeUseLocation.RECEIVER , TypeUseLocation.RETURN})
@ProxyAnnotation
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker11 {
}
