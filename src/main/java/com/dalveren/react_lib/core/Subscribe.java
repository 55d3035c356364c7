/*
 * A runtime-retained method annotation that carries EventBus subscription options: sticky delivery
 * (off by default), the ThreadMode that runs the method (POSTING by default) and a priority (0 by
 * default).
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Documented
@Target({ElementType.METHOD})   // 注解使用在 方法上
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {

    boolean sticky() default false;

    ThreadMode threadMode() default ThreadMode.POSTING;

    int priority() default 0;
}
