/*
 * Marks methods for security detection, with a level taken from DetectLevel and a free extension
 * string. SOURCE retention drops it at compile time, so only annotation processors or source tools
 * can read it, never reflection at runtime.
 */
package com.dalveren.bke.lib.processor.tee.api.annotation;

import com.dalveren.bke.lib.processor.tee.api.data.DetectLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BankingSecurityDetect {
    /**
     * 检测等级
     */
    int detectLevel() default DetectLevel.DEFAULT;

    /**
     * 扩展字段
     */
    String extendParam() default "";
}
