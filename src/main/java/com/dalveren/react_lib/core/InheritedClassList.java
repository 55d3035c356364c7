/*
 * Runtime annotation holding a list of classes; subclasses inherit it, and JUnit validates its use
 * with CategoryValidator.
 */
package com.dalveren.react_lib.core;
import org.junit.experimental.categories.CategoryValidator;
import org.junit.validator.ValidateWith;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
@ValidateWith(CategoryValidator.class)
public @interface InheritedClassList {
	public Class<?>[] value();
}
