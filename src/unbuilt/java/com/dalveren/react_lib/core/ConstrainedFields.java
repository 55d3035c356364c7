/*
 * Repeatable annotation for methods and constructors that holds two string arrays. fields is
 * marked as an alias of value, and value defaults to {"this"}. Repeated uses are collected into
 * the nested ConstrainedFieldsList, which has the same targets and runtime retention.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Experimental
@Documented
@QualifierBinding(
    qualifier = TypeUseTarget.class
)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(ConstrainedFields.ConstrainedFieldsList.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConstrainedFields {
   @ArgumentAlias("value")
   String[] fields();

   String[] value() default {"this"};

   // Container that Java uses when ConstrainedFields appears more than once on one element.
   @Experimental
   @Documented
   @QualifierBinding(
       qualifier = TypeUseTarget.class
   )
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @Retention(RetentionPolicy.RUNTIME)
   @interface ConstrainedFieldsList {
      ConstrainedFields[] value();
   }
}
