/*
 * Marker for classes and functions; BINARY retention keeps it in class files but hides it from
 * runtime reflection.
 */
package com.dalveren.react_lib.core

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ReactCoreAnnotation
