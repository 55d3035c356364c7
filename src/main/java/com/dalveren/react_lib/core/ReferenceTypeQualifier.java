/*
 * Runtime-retained, documented type-use annotation with no elements, which the Checker Framework
 * hierarchy places as a subtype of NullableTypeUse.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf(NullableTypeUse.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface ReferenceTypeQualifier {
  
}
