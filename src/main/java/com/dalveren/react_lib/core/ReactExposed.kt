/*
 * Marker annotation for classes and functions, kept in compiled classes but not visible through
 * runtime reflection.
 */
package com.dalveren.react_lib.core

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ReactExposed
