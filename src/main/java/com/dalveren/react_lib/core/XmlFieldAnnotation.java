/*
 * Runtime-retained annotation whose value selects the Simple XML DefaultType, FIELD by default,
 * with required defaulting to true.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.simpleframework.xml.DefaultType;

@Retention(RetentionPolicy.RUNTIME)
public @interface XmlFieldAnnotation {
	public DefaultType value () default DefaultType.FIELD;
    public boolean required() default true;
}
