/*
 * Member-less annotation for type uses and type parameters; it appears in generated Javadoc, is
 * kept at runtime, and carries a MetaAnnotation naming MetaProcessor.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotation(MetaProcessor.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation9 {
	
}
