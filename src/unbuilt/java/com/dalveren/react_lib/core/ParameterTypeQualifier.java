/*
 * Runtime-retained, documented type-use annotation with no elements, naming ParameterTypeUse as
 * its qualifier parent and NullableValidator as its validator.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierParent(ParameterTypeUse.class)
@ValidatedBy(NullableValidator.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface ParameterTypeQualifier {
  
}
