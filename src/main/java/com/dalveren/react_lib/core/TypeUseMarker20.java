/*
 * Declares an annotation with no elements for type uses; CLASS retention keeps it in class files
 * but hides it from runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE_USE)
public @interface TypeUseMarker20 {
    // 无方法的注解，仅作为类型标记
}
