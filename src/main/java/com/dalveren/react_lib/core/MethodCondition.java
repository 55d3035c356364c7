/*
 * Repeatable runtime annotation for methods and constructors, marked as a Checker Framework
 * conditional postcondition with StringArrayTag as its qualifier. When the annotated method
 * returns `result`, the listed expressions are asserted to hold that qualifier. The values in
 * `methods` are passed as the qualifier's value argument. Repeated uses are gathered into
 * MethodConditions.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Experimental
@org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(
   qualifier = StringArrayTag.class
)
@Documented
@Repeatable(MethodCondition.MethodConditions.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodCondition {
   @org.checkerframework.framework.qual.QualifierArgument("value")
   String[] methods();

   boolean result();

   String[] expression();

   @Experimental
   @org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(
      qualifier = StringArrayTag.class
   )
   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @interface MethodConditions {
      MethodCondition[] value();
   }
}
