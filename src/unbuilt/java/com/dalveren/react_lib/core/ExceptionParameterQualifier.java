/*
 * Runtime-retained qualifier whose empty @Target lets Java source place it on no declaration. It
 * carries the exception-parameter location and TypeUseHandler as metadata.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Target({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@u12
@fz1(TypeUseLocation.EXCEPTION_PARAMETER)
@HandlerClass(TypeUseHandler.class)
public @interface ExceptionParameterQualifier {
}
