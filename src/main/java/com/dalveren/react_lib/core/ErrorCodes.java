/*
 * Source-retained annotation type that only holds two integer error-code constants.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误码常量注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCodes {
    // 定义错误码常量
    int ERROR_CODE_1001 = 1001;
    int ERROR_CODE_2001 = 2001;
}
