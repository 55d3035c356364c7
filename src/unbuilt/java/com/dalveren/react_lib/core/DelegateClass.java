/*
 * Runtime-visible annotation naming a BaseDelegate subclass; the value is required.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DelegateClass
{
    Class<? extends BaseDelegate> value();
}
