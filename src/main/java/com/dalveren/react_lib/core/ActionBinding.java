/*
 * Method annotation with a required int value and an optional keyRes (default -1); kept in class
 * files but not readable by runtime reflection.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 可用于方法
@Target({ElementType.METHOD})
// 编译期保留，不加载入虚拟机
@Retention(RetentionPolicy.CLASS)
public @interface ActionBinding {
    int value();

    int keyRes() default -1;
}
