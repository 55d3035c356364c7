/*
 * Declares a documented annotation kept at run time that, through TypeQualifierDefault, applies
 * its NullnessQualifier meta-annotation by default to parameters inside the element it annotates.
 */
package com.dalveren.react_lib.core;
import javax.annotation.meta.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@NullnessQualifier
@TypeQualifierDefault(ElementType.PARAMETER)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterQualifier {
}
